// Stand-in for the image cropper library, which no registry here serves: only the settings that
// ChoosePicture passes. CropImageActivity shows no crop window, so nothing applies them.
package com.theartofdev.edmodo.cropper;

public class CropImageView {

	public enum Guidelines {
		ON
	}

	public enum ScaleType {
		CENTER_INSIDE
	}
}

/*
 * Shows the launcher layout full screen with no action bar and waits for one tap on its start
 * button, which starts ChoosePicture and then closes this screen.
 */
package com.dalladex.stickersstore;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

/**
 * The launcher screen. Its start button opens ChoosePicture and finishes this screen, because
 * ChoosePicture's back starts a new MainActivity.
 */
public class MainActivity extends AppCompatActivity {

	Button start_btn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Hiding the bar here and adding FLAG_FULLSCREEN after setContentView together leave the
		// whole screen to the layout.
		getSupportActionBar().hide();
		setContentView(R.layout.activity_main);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		start_btn = (Button) findViewById(R.id.start_btn);
		start_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, ChoosePicture.class));
				finish();
			}
		});
	}
}

/*
 * Lets the user pick a background picture from the unpacked pack, or take a path returned through
 * an activity result, previews it, and saves the path to preferences when the start button is
 * tapped. onCreate builds two parallel path lists, 12 c/d pairs followed by 27 a/b pairs, and adds
 * a round thumbnail view for each index; tapping one selects the full image at the same index. The
 * choice is held in selectedPath until the start button writes it. onResume counts the unpacked
 * files the same way as DownloadImage.isBackgroundIncomplete and returns to DownloadImage when the
 * count is off.
 */
package com.tools.vietbm.peopledge.imagedowload;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.dynamic.ckm;
import com.google.android.gms.dynamic.cqs;
import com.google.android.gms.dynamic.PrefStore;
import com.google.android.gms.dynamic.ImagePathResolver;
import com.google.android.gms.dynamic.ctj;
import com.google.android.gms.dynamic.ctk;
import com.google.android.gms.dynamic.ctp;
import com.google.android.gms.dynamic.CircleTransform;
import android.support.v7.app.AppCompatActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.tools.vietbm.peopledge.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class SellectImageActivity extends AppCompatActivity {

	/**
	 * Both lists are rebuilt from scratch in every onCreate. Thumbnail i stands for image i, and
	 * tapping it selects imageUris entry i.
	 */
	public static ArrayList<Uri>	imageUris;
	public static ArrayList<Uri>	thumbUris;
	/**
	 * This must equal firstSetCount + secondSetCount (12 + 27 = 39). onCreate reads thumbUris up
	 * to this count, and the file-count checks here and in DownloadImage compare against it.
	 */
	public static int				thumbCount	= 39;
	public static int firstSetCount = 12;
	public static int secondSetCount = 27;
	private String					folderName	= "Edge Screen S9";
	private String					imageFolderName	= "background";
	private String						pathSeparator 	= "/";

	private PrefStore						preferences;
	private String					selectedPath;
	private ImageView				previewImage;
	private LinearLayout			thumbContainer;
	private TextView				startButton;
	private TextView				galleryButton;

	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(cqs.a(newBase));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only results for request code 12457 are handled. A cancelled result or a result with no
		// data leaves the current selection unchanged.
		if (requestCode == 12457) {
			if (resultCode == android.app.Activity.RESULT_OK && data != null) {
				String pngPath = "";
				try {
					// Below API 19 only ImagePathResolver.b is tried. From 19 on, a is tried first
					// and b is used when a throws. If both fail, pngPath stays as set above and
					// the check below skips it.
					if (Build.VERSION.SDK_INT < 19) {
						pngPath = ImagePathResolver.b(SellectImageActivity.this, data.getData());
					} else {
						try {
							pngPath = ImagePathResolver.a(SellectImageActivity.this, data.getData());
						} catch (Exception e) {
							try {
								pngPath = ImagePathResolver.b(SellectImageActivity.this, data.getData());
							} catch (Exception ex) {
								ckm.a(ex);
							}
						}
					}
				} catch (Exception e) {
					ckm.a(e);
				}
				// selectedPath is only replaced when a path could be resolved.
				if (pngPath != null && !pngPath.isEmpty()) {
					selectedPath = pngPath;
					Glide.with(SellectImageActivity.this).load(pngPath).centerCrop().into(previewImage);
				}

			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

	}

	@TargetApi(17)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.windowAnimations = R.style.custom_animation_ac;
		setContentView(R.layout.sellect_background_activity);
		preferences = ctp.b(SellectImageActivity.this);
		previewImage = (ImageView) findViewById(R.id.imgBackground);
		thumbContainer = (LinearLayout) findViewById(R.id.linner_image_thumb);
		startButton = (TextView) findViewById(R.id.btn_welcome_start);
		galleryButton = (TextView) findViewById(R.id.btn_sellect_gallery);

		imageUris = new ArrayList<Uri>();
		thumbUris = new ArrayList<Uri>();

		File destUri = Environment.getExternalStorageDirectory();

		// The first loop adds c1..c12 with d1..d12 and the second adds a1..a27 with b1..b27, so
		// indexes 0 to 11 are the c/d pictures and 12 to 38 the a/b ones.
		for (int i = 1; i <= firstSetCount; i++) {
			Uri uri2 = Uri.parse(destUri + pathSeparator+ folderName + pathSeparator + imageFolderName + pathSeparator + "c" + i + ".jpg");
			imageUris.add(uri2);
			
			Uri uri3 = Uri.parse(destUri + pathSeparator+ folderName + pathSeparator + imageFolderName + pathSeparator + "d" + i + ".jpg");
			thumbUris.add(uri3);
		}
		
		for (int i = 1; i <= secondSetCount; i++) {
			Uri uri2 = Uri.parse(destUri + pathSeparator+ folderName + pathSeparator + imageFolderName + pathSeparator  +"a" + i + ".jpg");
			imageUris.add(uri2);
			
			Uri uri3 = Uri.parse(destUri + pathSeparator+ folderName + pathSeparator + imageFolderName + pathSeparator  +"b" + i + ".jpg");
			thumbUris.add(uri3);
		}

		String currentBackgroundPath = ctk.b(preferences, ctj.G, "");
		// The saved background is previewed first, and error() falls back to
		// R.raw.default_background when that path cannot be loaded.
		Glide.with(SellectImageActivity.this).load(currentBackgroundPath).centerCrop().error(R.raw.default_background).into(previewImage);

		for (int i = 0; i < thumbCount; i++) {
			String path = thumbUris.get(i).getPath();
			ImageView iv = new ImageView(SellectImageActivity.this);
			// View ids are the loop index, 0 to 38.
			iv.setId(i);
			Glide.with(SellectImageActivity.this).load(path).bitmapTransform(new Transformation[] { new CircleTransform(SellectImageActivity.this) }).into(iv);

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// setMargins takes pixels, and getDimension also returns pixels, which the casts
			// truncate.
			params.setMargins(0, 10, 10, 20);
			params.width = (int) getResources().getDimension(R.dimen.imageview_width_height);
			params.height = (int) getResources().getDimension(R.dimen.imageview_width_height);
			iv.setLayoutParams(params);

			thumbContainer.addView(iv);

			// The path is copied into a final local, so each listener keeps the image of its own
			// index.
			final String imagePath = imageUris.get(i).getPath();
			iv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// A tap only previews and remembers the image; nothing is saved until the
					// start button is tapped.
					selectedPath = imagePath;
					Glide.with(SellectImageActivity.this).load(imagePath).into(previewImage);

				}
			});

		}

		startButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The toast is shown on every tap, even when nothing new was selected.
				Toast.makeText(SellectImageActivity.this, getString(R.string.set_background), Toast.LENGTH_SHORT).show();
				// selectedPath stays null if nothing was picked since this screen opened, and the
				// stored background is then kept.
				if (selectedPath != null) {
					ctk.a(preferences, ctj.G, selectedPath);
				}
				ctp.d(ctj.K, SellectImageActivity.this);
			}
		});

		galleryButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ctp.a(SellectImageActivity.this);
			}
		});
		try {
			String extStorageDirectory = Environment.getExternalStorageDirectory().toString();

			File mFolder = new File(extStorageDirectory + "/Edge Screen S9/background" + "/");
			if (!mFolder.isDirectory()) {
				mFolder.mkdirs();
			}

			// The .nomedia file marks the folder for exclusion from the media scanner. It adds one
			// entry to the folder, which the halved file count still allows.
			File nomediaFile = new File(mFolder, ".nomedia");
			if (!nomediaFile.exists())
				nomediaFile.createNewFile();

		} catch (IOException e) {
			ckm.a(e);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			// onCreate has just made this folder. The entries are halved with integer division, so
			// 78 or 79 give 39 and 80 or 81 give 40, and any other result sends the user to
			// DownloadImage. If listFiles returns null, the exception is swallowed and this screen
			// stays open.
			Uri uri = Uri.parse(Environment.getExternalStorageDirectory() + pathSeparator + folderName + pathSeparator + imageFolderName + pathSeparator);
			File f = new File(uri.getPath());
			int count = f.listFiles().length / 2;
			if (count != thumbCount && count != thumbCount + 1) {
				Intent intent = new Intent(SellectImageActivity.this, DownloadImage.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
				finish();
			}
		} catch (Exception e) {
		}

	}

}

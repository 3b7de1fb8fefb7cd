package com.codemybrainsout.captionitpro.camera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.codemybrainsout.captionitpro.activity.BaseActivity;
import com.codemybrainsout.captionitpro.util.Constants;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Base for screens that get a photo from the camera or the gallery. Subclasses override
 * photoUriFound to receive the Uri.
 */
public class CameraIntentHelperActivity extends BaseActivity {
	private String TAG = CameraIntentHelperActivity.class.getSimpleName();

	// Used to identify which intent sent the result in the onActivityResult
	// method
	public static final int CAPTURE_IMAGE = 100;
	public static final int REQUEST_PICK = 200;

	private String quality;
	private int imgSize = 3000;
	private int qlty = 100;

	/**
	 * Static, so the last photo Uri is shared by every instance of this class and its subclasses.
	 */
	protected static Uri photoUri = null;
	protected static Uri blendUri = null;

	private File imageFile;

	private Uri mDestinationUri;

	/**
	 * Creates a file to store the full-size photo
	 */
	private File createImageFile() throws IOException {
		// Create an image file name
		String imageFileName = "IMG_" + System.currentTimeMillis();
		String root = Environment.getExternalStorageDirectory().toString();
		File myDir = new File(root + Constants.SAVE_PATH);
		if (!myDir.exists()) {
			myDir.mkdir();
		}
		// createTempFile adds a random part to the prefix, so two calls in the same millisecond
		// still get different files. The file is created empty before the camera writes to it.
		imageFile = File.createTempFile(imageFileName, /* prefix */
				".jpg", /* suffix */
				myDir /* directory */
		);

		return imageFile;
	}

	/**
	 * Checks to make sure there is an external component available for the
	 * provided action.
	 */
	public static boolean isIntentAvailable(Context context, String action) {
		final PackageManager packageManager = context.getPackageManager();
		final Intent intent = new Intent(action);
		List<ResolveInfo> resolveInfo = packageManager.queryIntentActivities(
				intent, PackageManager.MATCH_DEFAULT_ONLY);
		if (resolveInfo.size() > 0) {
			return true;
		}
		return false;
	}

	/**
	 * Log out the specified message to the console
	 * <p>
	 * 
	 * @param message
	 */
	protected void logMessage(String message) {
		Log.d(getClass().getName(), message);
	}

	/**
	 * Used to determine what type of source the intent result came from and
	 * calls the appropriate method for the source.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result other than RESULT_OK is handled as a cancel. An unknown request code with
		// RESULT_OK is ignored here but still passed to super.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case CAPTURE_IMAGE:
				onCameraIntentResult(data);
				break;

			case REQUEST_PICK:
				onGalleryIntentResult(data);
				break;
			}
		} else if (resultCode == Activity.RESULT_CANCELED) {
			onCanceled();
		} else {
			onCanceled();
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Called when the camera intent returns
	 * <p>
	 * 
	 * @param data
	 */
	protected void onCameraIntentResult(Intent data) {
		
		// The camera app writes to the file given as EXTRA_OUTPUT, so data is not read. The Uri
		// comes from imageFile, set in createImageFile and kept in the saved state.
		photoUri = Uri.fromFile(imageFile);

		if (photoUri != null) {
			// send uri to be processed
			photoUriFound(photoUri); 
		}
	}

	/**
	 * Keeps imageFile when the system recreates the screen while the camera app is open.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (imageFile != null) {
			outState.putString("imageFile", imageFile.getPath());
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		String path = savedInstanceState.getString("imageFile");
		if (path != null) {
			imageFile = new File(path);
		}
	}

	/**
	 * Called if the intent was canceled
	 */
	public void onCanceled() {
		logMessage("Camera Intent was canceled");
	}

	/**
	 * Called when the gallery intent returns
	 * <p>
	 * 
	 * @param data
	 */
	protected void onGalleryIntentResult(Intent data) {
		// A result with no data Uri is dropped, and photoUriFound is not called.
		if (data.getData() != null) {
			photoUri = data.getData();
			photoUriFound(photoUri);

		}
	}

	/**
	 * Called if and when the photo Uri is found so it can be processed by any
	 * class that extends this one
	 */
	public void photoUriFound(Uri fileUri) {
		logMessage("Photo URI found");
	}

	/**
	 * Starts the camera intent, writing the photo to a new image file
	 */
	protected void startCameraIntent() {
		final String action = MediaStore.ACTION_IMAGE_CAPTURE;
		// If no app handles ACTION_IMAGE_CAPTURE, nothing starts and no result arrives.
		if (isIntentAvailable(this, action)) {

			try {
				// This must run before startActivityForResult so that imageFile is set when the
				// result returns. If it throws, the camera is not started.
				File photoFile = createImageFile();
				Intent takePictureIntent = new Intent(action);
				takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
						Uri.fromFile(photoFile));
				startActivityForResult(takePictureIntent, CAPTURE_IMAGE);
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Starts the gallery intent
	 */
	protected void startGalleryIntent() {
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		startActivityForResult(Intent.createChooser(intent, "Select Picture"),
				REQUEST_PICK);
	}
}

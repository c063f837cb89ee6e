/*
 * Shows the signed-in user's account page: name, profile picture, wallet balance, and rows that
 * open other screens on click. Changing the picture runs camera icon, permission check, source
 * dialog, then the gallery or camera, then CropActivity, and finally a form-encoded POST of the
 * Base64 image on an AsyncTask. Activity results arrive both through the fragment's own
 * onActivityResult and through an ActivityResultBus subscriber, which is registered only between
 * onStart and onStop. mContext is set in onAttach, and initElements relies on it, so attach must
 * come before the view is created.
 */
package com.ss.sportido.activity.profile;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;
import com.ss.sportido.R;
import com.ss.sportido.activity.addEvent.CropActivity;
import com.ss.sportido.activity.eventsFeed.MyEventsActivity;
import com.ss.sportido.activity.friends.FriendsActivity;
import com.ss.sportido.activity.mySports.SportsSettings;
import com.ss.sportido.activity.playersFeed.FriendRequestsActivity;
import com.ss.sportido.activity.playersFeed.PlayerPicActivity;
import com.ss.sportido.activity.playersFeed.PlayersProfile;
import com.ss.sportido.activity.servicesFeed.myBooking.MyServiceActivity;
import com.ss.sportido.activity.settings.SettingActivity;
import com.ss.sportido.activity.share.ReferInviteActivity;
import com.ss.sportido.activity.wallet.MyWalletActivity;
import com.ss.sportido.activityResultEvent.ActivityResultBus;
import com.ss.sportido.activityResultEvent.ActivityResultEvent;
import com.ss.sportido.apiConnections.WSMain;
import com.ss.sportido.constants.DataConstants;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.models.UserModel;
import com.ss.sportido.utilities.AddAnalytics;
import com.ss.sportido.utilities.CustomProgressBar;
import com.ss.sportido.utilities.ImageUrl;
import com.ss.sportido.utilities.RoundImage;
import com.ss.sportido.utilities.Utilities;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class MyAccountFragment extends Fragment implements View.OnClickListener {

	private static final String ARG_PARAM1 = "param1";
	/**
	 * Log tag shared by the permission check and the upload logging.
	 */
	private String TAG = "MyAccountFragment";

	private RelativeLayout mySports_rl, myEvents_rl, actionbar_rl, my_booking_rl, myChallenges_rl, myFriends_rl, my_wallet_rl, refer_earn_rl, reach_us_rl;
	private RoundImage profileImage;
	private ImageView editProfile_img, editCameraImg;
	private TextView viewProfile_tv, myName_tv, wallet_balance_tv;

	private UserPreferences pref;
	private ProgressDialog progress;
	private String post_url, post_value;
	/**
	 * Written by the background upload task and read in onPostExecute; it keeps the last response
	 * between uploads.
	 */
	private JSONObject jsonObj;
	private Context mContext;
	/**
	 * Request code for CropActivity, matched in onActivityResult.
	 */
	private static final int CROPIMAGE = 113;
	/**
	 * Static, so all instances of this fragment share one pending camera output path until the
	 * camera result arrives.
	 */
	private static String pictureImagePath;
	private Bitmap postImageBitmap;


	/**
	 * Stores param1 in the fragment's arguments Bundle, so the framework can recreate the fragment
	 * with the same value.
	 */
	public static MyAccountFragment newInstance(String param1) {
		MyAccountFragment fragment = new MyAccountFragment();
		Bundle args = new Bundle();
		args.putString(ARG_PARAM1, param1);
		fragment.setArguments(args);
		return fragment;
	}

	public MyAccountFragment() {
		// Required empty public constructor
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getArguments();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated root is handed to initElements before it is returned, so every field is
		// bound before any click can arrive.
		View myClubFragment = inflater.inflate(R.layout.fragment_my_account, container, false);
		initElements(myClubFragment);
		return myClubFragment;
	}

	private void initElements(View v) {
		profileImage = (RoundImage) v.findViewById(R.id.playerImage);
		profileImage.setOnClickListener(this);

		myName_tv = (TextView) v.findViewById(R.id.player_name_txtV);
		myName_tv.setOnClickListener(this);

		viewProfile_tv = (TextView) v.findViewById(R.id.player_profile_view_txtV);
		viewProfile_tv.setOnClickListener(this);

		editProfile_img = (ImageView) v.findViewById(R.id.player_edit);
		editProfile_img.setOnClickListener(this);

		editCameraImg = (ImageView) v.findViewById(R.id.cameraImg);
		editCameraImg.setOnClickListener(this);

		mySports_rl = (RelativeLayout) v.findViewById(R.id.my_sports_rl);
		mySports_rl.setOnClickListener(this);

		actionbar_rl = (RelativeLayout) v.findViewById(R.id.actionbar_layout);
		actionbar_rl.setOnClickListener(this);

		myChallenges_rl = (RelativeLayout) v.findViewById(R.id.my_challenges_rl);
		myChallenges_rl.setOnClickListener(this);

		my_booking_rl = (RelativeLayout) v.findViewById(R.id.my_booking_rl);
		my_booking_rl.setOnClickListener(this);

		myEvents_rl = (RelativeLayout) v.findViewById(R.id.my_event_rl);
		myEvents_rl.setOnClickListener(this);

		myFriends_rl = (RelativeLayout) v.findViewById(R.id.my_friends_rl);
		myFriends_rl.setOnClickListener(this);

		wallet_balance_tv = (TextView) v.findViewById(R.id.wallet_balance);

		my_wallet_rl = (RelativeLayout) v.findViewById(R.id.my_wallet_rl);
		my_wallet_rl.setOnClickListener(this);

		refer_earn_rl = (RelativeLayout) v.findViewById(R.id.share_rl);
		refer_earn_rl.setOnClickListener(this);

		reach_us_rl = (RelativeLayout) v.findViewById(R.id.reach_us_rl);
		reach_us_rl.setOnClickListener(this);

		// mContext was set in onAttach, which runs before onCreateView.
		pref = new UserPreferences(mContext);
		// The dialog is created and hidden at once, so changeProfileImage can show it later and
		// onPostExecute can dismiss it.
		progress = CustomProgressBar.createNonCancelableProgressDialog(getActivity());
		progress.dismiss();

		// The stored balance is parsed as a double, so a non-numeric value throws here. Both rows
		// are shown whenever a balance exists. The amount text appears only when it is positive;
		// for example "250.75" is cast to int and shown as the rs string followed by 250.
		if (pref.getUserWalletBalance() != null) {
			if (Double.parseDouble(pref.getUserWalletBalance()) > 0) {
				refer_earn_rl.setVisibility(View.VISIBLE);
				my_wallet_rl.setVisibility(View.VISIBLE);
				wallet_balance_tv.setText(mContext.getString(R.string.rs) + (int) Double.parseDouble(pref.getUserWalletBalance()));
				wallet_balance_tv.setVisibility(View.VISIBLE);
			} else {
				refer_earn_rl.setVisibility(View.VISIBLE);
				my_wallet_rl.setVisibility(View.VISIBLE);
			}
		}

		myName_tv.setText(pref.getUserName());

		// A bitmap cropped earlier in this process takes precedence over the remote picture, so a
		// fresh upload is visible before the server URL changes.
		if (DataConstants.profileImage != null) {
			profileImage.setImageBitmap(DataConstants.profileImage);
			profileImage.setBackgroundDrawable(null);
		} else {
			Picasso.get().load(ImageUrl.getProfilePic(pref.getUserFbId(), pref.getUserDpImage())).fit().into(profileImage);
		}

		// Users with a non-empty Facebook id get no camera icon, so they cannot start the upload
		// flow.
		if (!pref.getUserFbId().isEmpty()) {
			editCameraImg.setVisibility(View.GONE);
		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		mContext = context;
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onStart() {
		super.onStart();
		ActivityResultBus.getInstance().register(mActivityResultSubscriber);
	}

	@Override
	public void onStop() {
		super.onStop();
		ActivityResultBus.getInstance().unregister(mActivityResultSubscriber);
	}

	@Override
	public void onClick(View v) {

		// Branches compare view ids against the bound fields. Name and "view profile" both open
		// the user's own profile.
		if (v.getId() == myName_tv.getId() || v.getId() == viewProfile_tv.getId()) {

			Intent nextIntent = new Intent(mContext, PlayersProfile.class);
			nextIntent.putExtra("Player_id", pref.getUserId());
			mContext.startActivity(nextIntent);

		} else if (v.getId() == editProfile_img.getId()) {
			Intent settingsIntent = new Intent(mContext, SettingActivity.class);
			// Request code 904 is matched in onActivityResult, where result code 1 refreshes the
			// displayed name.
			startActivityForResult(settingsIntent, 904);
		} else if (v.getId() == profileImage.getId()) {

            // Only id, Facebook id and picture name are filled in, which is enough for the picture
            // viewer to resolve the image.
            UserModel mUser = new UserModel();
            mUser.setUser_id(pref.getUserId());
            mUser.setFb_id(pref.getUserFbId());
            mUser.setDp_image(pref.getUserDpImage());

			Intent i = new Intent(mContext, PlayerPicActivity.class);
			i.putExtra("Type", "PLAYERS");
			i.putExtra("All", mUser);
			startActivity(i);

		} else if (v.getId() == mySports_rl.getId()) {
			startActivity(new Intent(mContext, SportsSettings.class));
		} else if (v.getId() == myEvents_rl.getId()) {
			startActivity(new Intent(mContext, MyEventsActivity.class));
		} else if (v.getId() == my_booking_rl.getId()) {
			startActivity(new Intent(mContext, MyServiceActivity.class));
		} else if (v.getId() == myChallenges_rl.getId()) {
			startActivity(new Intent(mContext, FriendRequestsActivity.class));
		} else if (v.getId() == myFriends_rl.getId()) {
			startActivity(new Intent(mContext, FriendsActivity.class));
		} else if (v.getId() == my_wallet_rl.getId()) {
			startActivity(new Intent(mContext, MyWalletActivity.class));
			AddAnalytics.addFireBaseAppsFlyerEvent(getActivity(), "Clicked_mywallet", "");
		} else if (v.getId() == refer_earn_rl.getId()) {
			startActivity(new Intent(mContext, ReferInviteActivity.class));
		} else if (v.getId() == actionbar_rl.getId()) {
			// Clicks on the action bar are consumed without action
		} else if (v.getId() == editCameraImg.getId()) {
			// When permissions are missing, the system prompt is shown instead, and
			// onRequestPermissionsResult opens the dialog once all three are granted.
			if (isStoragePermissionGranted())
				uploadOptions();
		}
	}

	/**
	 * Returns true only when storage write, storage read and camera are all granted. On API levels
	 * below 23 it returns true without checking, and otherwise it requests the missing ones with
	 * code 11.
	 */
	public boolean isStoragePermissionGranted() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (mContext.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
					mContext.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
					mContext.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
				Log.v(TAG, "Permission is granted");
				return true;
			} else {
				Log.v(TAG, "Permission is revoked");
				requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 11);
				return false;
			}
		} else { //permission is automatically granted on sdk<23 upon installation
			Log.v(TAG, "Permission is granted");
			return true;
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == 11) {
			// The dialog opens only when exactly three results come back and every one is granted.
			// Any denial leaves the screen unchanged.
			if (grantResults.length == 3 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
				uploadOptions();
			}
		}
	}

	/**
	 * Non-cancelable dialog: item 0 picks from the gallery with request 1, item 1 captures with
	 * the camera with request 0, and Cancel closes it.
	 */
	private void uploadOptions() {

		final CharSequence[] items = {"Select from Photos", "Take Picture"};

		AlertDialog.Builder builder = new AlertDialog.Builder(mContext, AlertDialog.THEME_HOLO_LIGHT);
		builder.setTitle("Upload Photo");
		builder.setCancelable(false);
		builder.setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int item) {

				if (item == 0) {
					Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					startActivityForResult(intent, 1);
				} else if (item == 1) {

					// The file name follows the yyyyMMdd_HHmmss pattern plus ".png", so captures
					// made within the same second share a name.
					String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
					String imageFileName = timeStamp + ".png";

					// The path is kept in the static field because the camera app writes to this
					// file and returns no image data, and the result handler needs the path back.
					pictureImagePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/" + imageFileName;
					File file = new File(pictureImagePath);
					Uri outputFileUri = Uri.fromFile(file);

					Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
					startActivityForResult(cameraIntent, 0);
				}

			}
		});
		builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Forwards events posted on ActivityResultBus into onActivityResult, so results routed through
	 * the bus are handled the same way as direct ones.
	 */
	private Object mActivityResultSubscriber = new Object() {
		@Subscribe
		public void onActivityResultReceived(ActivityResultEvent event) {
			int requestCode = event.getRequestCode();
			int resultCode = event.getResultCode();
			Intent data = event.getData();
			onActivityResult(requestCode, resultCode, data);
		}
	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 0) {
			try {

				// Any result code other than cancelled (0) sends the captured file to cropping,
				// provided a capture path was recorded.
				if (resultCode != 0 && pictureImagePath != null) {
					Intent cropImageActivity = new Intent(getActivity(), CropActivity.class);
					cropImageActivity.putExtra("Event Image", pictureImagePath);
					startActivityForResult(cropImageActivity, CROPIMAGE);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (requestCode == 1) {
			try {
				// The gallery result supplies a content Uri. Any exception here is printed and the
				// flow stops without a message.
				setEventImageResource(data.getData());
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else if (requestCode == CROPIMAGE) {
			// Only result code 1 from CropActivity counts as success. The cropped file is decoded,
			// cached in DataConstants for later screens, shown, and uploaded.
			if (resultCode == 1) {

				String path = data.getStringExtra("CroppedImage");
				Bitmap pathBitmap = BitmapFactory.decodeFile(path);
				setPostImageBitmap(pathBitmap);
				DataConstants.profileImage = getPostImageBitmap();

				profileImage.setImageBitmap(pathBitmap);
				profileImage.setBackgroundDrawable(null);
				changeProfileImage();
			}
		} else if (requestCode == 904 && resultCode == 1) {
			myName_tv.setText(pref.getUserName());
		}
	}

	/**
	 * Resolves the gallery Uri to a file path through the MediaStore DATA column, then passes that
	 * path to CropActivity exactly as the camera flow does. Any failure, such as a missing row,
	 * shows a toast instead.
	 */
	private void setEventImageResource(Uri selectedImageUri) {
		try {
			String filePath = null;
			String[] filePathColumn = { MediaStore.Images.Media.DATA };

			Cursor cursor = getActivity().getContentResolver().query(selectedImageUri,
					filePathColumn, null, null, null);
			try {
				// The first row is read. The finally block closes the cursor even when the lookup
				// throws.
				cursor.moveToFirst();

				int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
				filePath = cursor.getString(columnIndex);
			} finally {
				cursor.close();
			}

			Intent cropImageActivity = new Intent(mContext, CropActivity.class);
			cropImageActivity.putExtra("Event Image", filePath);
			startActivityForResult(cropImageActivity, CROPIMAGE);

		} catch (Exception e) {
			String mess = e.getMessage();
			Utilities.showToast(mContext, "Unable to load the selected image.");
		}
	}

	public Bitmap getPostImageBitmap() {
		return postImageBitmap;
	}

	public void setPostImageBitmap(Bitmap getPostImageBitmap) {
		this.postImageBitmap = getPostImageBitmap;
	}

	/**
	 * Builds the request body, shows the progress dialog and starts the upload task. The task
	 * reads post_url and post_value from fields, so both must be set before execute.
	 */
	private void changeProfileImage() {
		try {
			progress.show();
			post_url = "https://api.sports-app.example/user/image";
			// The body looks like "player_id=42&image=<url-encoded Base64>". If encoding returns
			// null, the image parameter is sent empty.
			post_value = ("player_id=" + pref.getUserId() + "&image=" +
					(EncodedImage(getPostImageBitmap()) == null ? "" : URLEncoder.encode(EncodedImage(getPostImageBitmap()), "UTF-8")));
			Log.d(TAG, "ImageChange URL: " + post_url);
			Log.d(TAG, "ImageChange VALUE :" + post_value);
			updateImageAsyncTask updateImageAt_obj = new updateImageAsyncTask();
			updateImageAt_obj.execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Compresses the bitmap to JPEG at quality 70 and Base64-encodes the bytes. It returns null if
	 * anything throws.
	 */
	private String EncodedImage(Bitmap image) {
		String encodeImage = null;
		try {
			// The scaled copy is discarded; the original bitmap is what gets compressed
			Bitmap.createScaledBitmap(image, 300, 300, true);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			image.compress(Bitmap.CompressFormat.JPEG, 70, baos);
			byte imageBytes[] = baos.toByteArray();
			// NO_WRAP keeps the Base64 on one line, so it survives URL encoding as a single form
			// value.
			encodeImage = Base64.encodeToString(imageBytes, Base64.NO_WRAP);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return encodeImage;
	}

	/**
	 * Posts the form body off the main thread, then dismisses the progress dialog and reports the
	 * outcome on the main thread.
	 */
	public class updateImageAsyncTask extends AsyncTask<String, Void, Void> {
		protected void onPreExecute() {
			super.onPreExecute();
		}

		protected Void doInBackground(String... urls) {
			try {
				WSMain wsObj = new WSMain();
				// A failed call is swallowed, so jsonObj keeps its previous value, which may be
				// null.
				jsonObj = wsObj.getJsonObjectViaPostCall(post_value, post_url);
			} catch (Exception e) {
				String mess = e.getMessage();
			}
			return null;
		}

		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			progress.dismiss();
			try {
				Log.d(TAG, "ImageChange response :" + String.valueOf(jsonObj));
				// Only success "1" produces the confirmation toast. Other values show nothing,
				// while a null response or missing key throws and shows the failure toast.
				if (jsonObj.getString("success").equalsIgnoreCase("1")) {
					Utilities.showToast(mContext, "Profile change successfully.");
				}
			} catch (Exception e) {
				String mess = e.getMessage();
				Utilities.showToast(mContext, "Unable to update profile image.");
			}
		}
	}

}

/*
 * Shows the logged-in user's avatar and name and attaches click listeners, each given this
 * activity, to the about, name, avatar and logout views. takePhoto and choosePhoto start the
 * camera or an image picker for a result. onActivityResult turns that result into a file path in
 * photoPath and opens AvatarEditorActivity with it. An avatar save listener is added in onResume
 * and removed in onStop, and onResume also refreshes the shown avatar and name.
 */
package com.quasavel.platform.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quasavel.platform.awchina.R;
import com.quasavel.platform.common.util.FileUtils;
import com.quasavel.platform.common.util.MiscUtils;
import com.quasavel.platform.common.util.SLog;
import com.quasavel.platform.ui.dialog.SelectPhotoDialog;
import com.quasavel.platform.ui.dialog.WebViewDialog;
import com.quasavel.platform.usercenter.managers.UserLoginManager;
import com.quasavel.platform.usercenter.managers.UserProfileManager;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Userinfo activity.
 */
public class UserInfoActivity extends CommonHeaderActivity {
    static final String TAG = UserInfoActivity.class.getSimpleName();
    private View avatarLayout;
    private View nameLayout;
    private View aboutUsLayout;
    private Button logoutButton;
    private ImageView avatarImage;
    private TextView nameText;

    WebViewDialog aboutDialog;
    Handler handler = new UserInfoHandler(this);
    SelectPhotoDialog.PhotoSelectListener photoSelectListener = new SelectPhotoListener(this);
    UserLoginManager.LoginStateListener logoutListener = new LogoutCallback(this);
    private UserProfileManager.ProfileSaveListener avatarSaveListener = new AvatarModifyCallback(this);
    SelectPhotoDialog photoDialog;
    /**
     * Set before the camera starts because the camera's result intent does not carry the path when
     * EXTRA_OUTPUT is given; onActivityResult reads it back.
     */
    String photoPath;

    /**
     * Ignores a null or empty path; otherwise the editor receives it as the photo_path extra.
     */
    private void openAvatarEditor(String path) {
        if (!TextUtils.isEmpty(path)) {
            Intent cropAvatarIntent = new Intent(this, AvatarEditorActivity.class);
            cropAvatarIntent.putExtra("photo_path", path);
            startActivity(cropAvatarIntent);
        }
    }

    /**
     * Starts the camera, writing the photo to a new file in the public pictures folder.
     */
    void takePhoto() {
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Nothing happens if no app handles image capture.
        if (captureIntent.resolveActivity(getPackageManager()) != null) {
            File photoFile;
            try {
                // createTempFile appends random characters to the Magic_ plus yyyyMMdd_HHmmss
                // prefix, so two photos in the same second still get distinct files.
                photoFile = File.createTempFile("Magic_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()),
                        ".jpg", Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
            } catch (IOException e) {
                SLog.e(TAG, "createImageFile failed ", e);
                // On failure the camera is not started and photoPath keeps its previous value.
                photoFile = null;
            }
            if (photoFile != null) {
                photoPath = photoFile.getAbsolutePath();
                // EXTRA_OUTPUT is the extra under which the camera writes the full-size photo to this
                // URI.
                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                startActivityForResult(captureIntent, 1001);
            }
        }
    }

    void choosePhoto() {
        Intent pickIntent = new Intent();
        pickIntent.setAction(Intent.ACTION_PICK);
        pickIntent.setType("image/*");
        // Skips the pick when no app handles ACTION_PICK for images; request code 1002 marks its
        // result.
        if (pickIntent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(pickIntent, 1002);
        }
    }

    final void updateUserInfo() {
        // Skips when logged out or after destruction, so a late call does not set views on a
        // destroyed activity.
        if (UserLoginManager.getInstance().isLoggedIn() && !isDestroyed()) {
            Bitmap avatar = UserLoginManager.getInstance().getAvatar();
            String name = UserLoginManager.getInstance().getName();
            avatarImage.setImageBitmap(avatar);
            nameText.setText(name);
        }
    }

    void showAboutDialog() {
        // Same asset choice as MainActivity: ticwear and aw-china load about_us-zh, other
        // platforms about_us; a dialog already showing is not replaced.
        if (aboutDialog == null || !aboutDialog.isShowing()) {
            String platform = MiscUtils.getPlatform(this);
            String url = platform.equals("ticwear") || platform.equals("aw-china") ? "file:///android_asset/about/about_us-zh"
                    : "file:///android_asset/about/about_us";
            aboutDialog = new WebViewDialog(this);
            aboutDialog.setTitle(R.string.about_us);
            aboutDialog.loadUrl(url);
            aboutDialog.show();
        }
    }

    void showSelectPhotoDialog() {
        // A new dialog is made only when none is showing, and it gets the shared
        // photoSelectListener each time.
        if (photoDialog == null || !photoDialog.isShowing()) {
            photoDialog = new SelectPhotoDialog(this);
            photoDialog.setListener(photoSelectListener);
            photoDialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1001 and 1002 are the request codes used by takePhoto and choosePhoto; any other code
        // goes to the superclass.
        switch (requestCode) {
            case 1001:
                if (Activity.RESULT_OK == resultCode) {
                    SLog.i(TAG, "Take photo finished. Photo path:" + photoPath);
                    if (!TextUtils.isEmpty(photoPath)) {
                        // The media scanner broadcast lets the media store index the new photo; it
                        // is sent only if the file exists, but the editor opens either way.
                        Intent in = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        File sendFile = new File(photoPath);
                        if (sendFile.exists()) {
                            in.setData(Uri.fromFile(sendFile));
                            sendBroadcast(in);
                        }

                        openAvatarEditor(photoPath);
                    }
                }
                else
                    SLog.i(TAG, "Take photo canceled!");
                break;
            case 1002:
                if (Activity.RESULT_OK == resultCode) {
                    // The picked image's URI is resolved to a path by FileUtils and stored in
                    // photoPath, replacing any earlier camera path.
                    Uri imageUri = data.getData();
                    SLog.i(TAG, "Choose photo finished. Photo uri:" + imageUri);
                    if (imageUri != null) {
                        photoPath = FileUtils.getPathFromUri(this, imageUri);
                        openAvatarEditor(photoPath);
                    }
                }
                else
                    SLog.i(TAG, "Choose photo canceled!");
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(R.layout.activity_userinfo);
        setTitle(R.string.mine);

        avatarLayout = findViewById(R.id.layout_avatar);
        nameLayout = findViewById(R.id.layout_name);
        aboutUsLayout = findViewById(R.id.layout_about_us);
        logoutButton = (Button) findViewById(R.id.btn_logout);
        avatarImage = (ImageView) findViewById(R.id.iv_avatar);
        nameText = (TextView) findViewById(R.id.tv_name);

        aboutUsLayout.setOnClickListener(new UserInfoAboutClickListener(this));
        nameLayout.setOnClickListener(new UserNameOpenClickListener(this));
        avatarLayout.setOnClickListener(new UserInfoPhotoClickListener(this));
        logoutButton.setOnClickListener(new LogoutClickListener(this));
    }

    @Override
    protected void onDestroy() {
        // Clears the manager's single login state listener before the default teardown.
        UserLoginManager.getInstance().setLoginStateListener(null);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Added on each resume and removed in onStop, so save callbacks arrive only between those
        // points; updateUserInfo then refreshes avatar and name, for example after returning from
        // the avatar editor.
        UserProfileManager.getInstance().addSaveListener(avatarSaveListener);
        updateUserInfo();
    }

    @Override
    protected void onStop() {
        UserProfileManager.getInstance().removeSaveListener(avatarSaveListener);
        super.onStop();
    }

}

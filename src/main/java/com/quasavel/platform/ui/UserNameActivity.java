/*
 * Screen for changing the user's name. The field is prefilled with the current name from
 * UserLoginManager, a text watcher and a clear button act on it, and a header listener handles the
 * header buttons. The right header button starts disabled. A profile update listener is registered
 * in onCreate and removed in onDestroy. A lazily created loading dialog is shown and dismissed
 * through the two helper methods.
 */
package com.quasavel.platform.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Selection;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.quasavel.platform.awchina.R;
import com.quasavel.platform.ui.dialog.LoadingDialog;
import com.quasavel.platform.usercenter.managers.UserLoginManager;
import com.quasavel.platform.usercenter.managers.UserProfileManager;

public class UserNameActivity extends CommonHeaderActivity {
    static final String TAG = UserNameActivity.class.getSimpleName();
    EditText nameEdit;
    ImageButton cleanButton;
    TextView errorText;
    LoadingDialog loadingDialog;

    Handler handler = new UserNameHandler(this);
    private CommonHeaderActivity.HeaderListener headerListener = new UserNameHeaderListener(this);
    private UserProfileManager.ProfileUpdateListener nameChangeListener = new UserNameModifyCallback(this);

    // Hands the text to the handler as a message with what == 3.
    void postHandlerMessage(String text) {
        Message message = handler.obtainMessage(3);
        message.obj = text;
        handler.sendMessage(message);
    }

    void showLoadingDialog() {
        // Created on first use and reused afterwards; dismissLoadingDialog does nothing before
        // then.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
    }

    void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(R.layout.activity_user_name);

        setTitle(R.string.mine);
        updateRightButton();
        resetRightBackground();
        // Called after updateRightButton and resetRightBackground, leaving the right button
        // disabled at start.
        setRightEnabled(false);
        setHeaderListener(headerListener);
        nameEdit = ((EditText) findViewById(R.id.edit_name));
        cleanButton = (ImageButton) findViewById(R.id.ibtn_clean);
        errorText = ((TextView) findViewById(R.id.tv_error));

        String name = UserLoginManager.getInstance().getName();
        nameEdit.setText(name);

        // Moves the cursor to the end of the prefilled name; for a 5-character name the selection
        // is set to index 5.
        Selection.setSelection(nameEdit.getText(), nameEdit.length());
        cleanButton.setOnClickListener(new UserNameClearClickListener(this));
        nameEdit.addTextChangedListener(new UserNameTextWatcher(this));

        UserProfileManager.getInstance().addUpdateListener(nameChangeListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UserProfileManager.getInstance().removeUpdateListener(nameChangeListener);
    }
}

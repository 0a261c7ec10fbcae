/*
 * Shows a centered two-button dialog with a title, an optional message and a confirm button label.
 * The constructor inflates the layout and binds the views, so every setter can be called straight
 * after construction. Each setter returns the dialog, so calls can be chained before show().
 * Pressing either button runs its registered listener, if any, and then dismisses the dialog.
 */
package com.briravio.hanshan.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.briravio.hanshan.R;

public class SelectDialog extends Dialog {

	private Context context;
	private TextView tvTitle, tvMessage;
	private TextView tvConfirm;
	private TextView tvCancel;
	private View.OnClickListener mConfirmListener;
	private View.OnClickListener mCancelListener;

	public SelectDialog(Context context ) {
		super(context, R.style.Theme_Light_FullScreenDialogAct);
		this.context = context;
		// The layout must be set before initView, because findViewById only finds views once the
		// content is inflated.
		setContentView(R.layout.select_dialog);
		initView();
		Window win = getWindow();
		WindowManager.LayoutParams params = win.getAttributes();
		// Centers the dialog window on screen.
		win.setGravity(Gravity.CENTER);
		win.setAttributes(params);
	}
	
	private void initView() {
		tvTitle = findViewById(R.id.tv_title);
		tvMessage = findViewById(R.id.tv_message);
		tvConfirm = findViewById(R.id.positiveButton);
		tvCancel = findViewById(R.id.negativeButton);

		// Both buttons notify their listener (if any) and then close the dialog
		tvConfirm.setOnClickListener(v -> {
				if (mConfirmListener != null)
					mConfirmListener.onClick(v);
				dismiss();
		});
		tvCancel.setOnClickListener(v -> {
				if (mCancelListener != null)
					mCancelListener.onClick(v);
				dismiss();
		});
	}
	
	/**
	 * A null or empty title clears the title, and an empty label falls back to the R.string.define
	 * text.
	 */
	public SelectDialog setTxt(String title, String postive) {
		tvTitle.setText(TextUtils.isEmpty(title) ? "" : title);
		tvConfirm.setText(TextUtils.isEmpty(postive) ? context.getResources().getString(R.string.define) : postive);
		return this;
	}

	public SelectDialog setTitle(String title) {
		tvTitle.setText(TextUtils.isEmpty(title) ? "" : title);
		return this;
	}

	public SelectDialog setMessage(String message) {
		// A null or empty message hides the view, so it takes no space in the layout.
		tvMessage.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
		tvMessage.setText(TextUtils.isEmpty(message) ? "" : message);
		return this;
	}

	public SelectDialog setPositive(@StringRes int id) {
		// An id of zero or below leaves the current button text as it is.
		if (id > 0)
			tvConfirm.setText(id);
		return this;
	}

	public SelectDialog setPositive(String positive) {
		tvConfirm.setText(TextUtils.isEmpty(positive) ? context.getResources().getString(R.string.define) : positive);
		return this;
	}

	@SuppressLint("ResourceType")
	public SelectDialog setMessage(@StringRes int id) {
		// An id of zero or below changes neither the text nor the visibility.
		if (id > 0) {
			tvMessage.setVisibility(View.VISIBLE);
			tvMessage.setText(id);
		}
		return this;
	}

	/**
	 * Both ids are resolved with no fallback, so an id that is not a string resource makes
	 * getString throw Resources.NotFoundException.
	 */
	public SelectDialog setTxt(@NonNull int title, @NonNull int postive){
		tvTitle.setText(context.getResources().getString(title));
		tvConfirm.setText(context.getResources().getString(postive));
		return this;
	}
	
	/**
	 * The listener runs before dismiss(); passing null makes the button only close the dialog.
	 */
	public SelectDialog setPositiveListener(View.OnClickListener listener) {
		mConfirmListener = listener;
		return this;
	}

	public SelectDialog setNegativeListener(View.OnClickListener listener) {
		mCancelListener = listener;
		return this;
	}
}

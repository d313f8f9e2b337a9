/*
 * Shows a confirmation dialog with a title, a message and cancel and ensure buttons, built from
 * the dialog_warn layout. onCreate() inflates the layout and caches the four views, and the
 * setters write into them. The setters therefore work only once the dialog has been created, for
 * example after show(); before that the fields are null.
 */
package com.dorrorix.pieceful_android.lib.ui.common;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dorrorix.pieceful_android.lib.R;

public class WarnDiloag extends Dialog {
	
	private TextView tvTitle;
	private TextView tvMessage;
	private Button btnCancel;
	private Button btnEnsure;

	public WarnDiloag(Context context) {
		super(context, R.style.AppDialogNoAnimStyle);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		View v = LayoutInflater.from(getContext()).inflate(R.layout.dialog_warn, null);  
        setContentView(v);
        
        tvTitle = (TextView) findViewById(R.id.tv_warin_title);
        tvMessage = (TextView) findViewById(R.id.tv_warn_msg);
        btnCancel = (Button) findViewById(R.id.btn_warn_cancel);
        btnEnsure = (Button) findViewById(R.id.btn_warn_ensure);
        
        View.OnClickListener closeListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				WarnDiloag.this.dismiss();
			}
		};
		
		// Tapping anywhere on the root view or on the cancel button dismisses the dialog;
		// setCancelListener later replaces the cancel button's listener.
		v.setOnClickListener(closeListener);
		btnCancel.setOnClickListener(closeListener);
	}
	
	public void setTitle(String title) {
		tvTitle.setText(title);
	}
	
	public void setMessage(String msg){
		tvMessage.setText(msg);
	}
	
	public void setCancelButton(String name) {
		btnCancel.setText(name);
	}
	
	public void setEnsureButton(String name) {
		btnEnsure.setText(name);
	}
	
	public void setCancelListener(View.OnClickListener cancelListener) {
		btnCancel.setOnClickListener(cancelListener);
	}
	
	/**
	 * The ensure button has no listener until this is called, and the given listener must dismiss
	 * the dialog itself if that is wanted.
	 */
	public void setEnsureListener(View.OnClickListener ensureListener) {
		btnEnsure.setOnClickListener(ensureListener);
	}

}

package com.draritro.recentapps;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

/**
 * Shown in place of a locked feature. The button asks billing for MainActivity.ITEM_SKU; the
 * back label returns to SettingFragment when the "isfromSetting" argument is true, else to
 * HomeFragment.
 */
public class unlockFragment extends Fragment implements View.OnClickListener {

	Button btnUnlock;
	TextView txtUnlockBack;
	boolean isFromSetting;

	public unlockFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.unlock_layout, container, false);
		isFromSetting = getArguments().getBoolean("isfromSetting", false);

		btnUnlock = (Button) view.findViewById(R.id.btnUnlock);
		btnUnlock.setOnClickListener(this);
		txtUnlockBack = (TextView) view.findViewById(R.id.txtUnlockBack);
		txtUnlockBack.setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnUnlock:
			MainActivity.launchPurchase(MainActivity.ITEM_SKU);
			break;
		case R.id.txtUnlockBack:
			if (isFromSetting) {
				MainActivity.changeFragment(new SettingFragment(), getActivity());
			} else {
				MainActivity.changeFragment(new HomeFragment(), getActivity());
			}
			break;
		}
	}
}

/*
 * Popup menu that inflates a three-button layout, sends all three clicks to one listener, and
 * spans the full width with a translucent black background.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;

import com.miletra.ckd.R;

public class MenuPopupWindow extends PopupWindow {
    // 设置 contentView 时需要
	private View contentView;

	private Button firstButton;
	private Button secondButton;
	private Button thirdButton;

	public MenuPopupWindow(Context context, View.OnClickListener listener) {
		super(context);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.actionbutton_menu, null);

		firstButton = (Button) contentView.findViewById(R.id.firstButton);
		secondButton = (Button) contentView.findViewById(R.id.secondButton);
		thirdButton = (Button) contentView.findViewById(R.id.thirdButton);

		// One listener serves all three buttons, so it must tell them apart, for example by view
		// id.
		firstButton.setOnClickListener(listener);
		secondButton.setOnClickListener(listener);
		thirdButton.setOnClickListener(listener);

		setContentView(contentView);

		setWidth(LayoutParams.FILL_PARENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		// 0xb0000000 is black at alpha 0xb0, about 69% opaque.
		setBackgroundDrawable(new ColorDrawable(0xb0000000));
	}

}

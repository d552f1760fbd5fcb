/*
 * Shows one bank card passed in by the list screen: bank name, card type, the last four digits of
 * its number, a colour-tinted card background and a logo image loaded from the card's address.
 * onCreate reads the Article from the "bankCard" extra before the views are bound, and
 * populateCard fills them only when it is present. The delete button registers this activity as a
 * task whose call() returns 169.
 */
package com.calnenex.snapecg.doctor.ui;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnenex.snapecg.doctor.R;
import com.calnenex.snapecg.doctor.config.EcgApplication;
import com.calnenex.snapecg.doctor.model.Article;
import com.calnenex.snapecg.doctor.ui.base.BaseActivity2;
import com.calnenex.snapecg.doctor.util.StringUtils;

public class BankCardDetailActivity extends BaseActivity2 {
	/**
	 * call() only yields a code while this is 36.
	 */
	private int taskCode = 36;
	private Button deleteButton;
	private Article bankCard;
	private TextView bankNameView, typeView, tailNumberView;
	private ImageView logoView;
	private View cardBackground;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bank_card_detail);
		// Null when the screen is opened without the extra; populateCard then leaves the views
		// unfilled.
		bankCard = (Article) this.getIntent().getSerializableExtra("bankCard");
		onInitViews();
		populateCard();
	}

	@Override
	protected void onInitViews() {
		super.onInitViews();
		initTitleBar(R.string.bank_card_detail, -1);
		bankNameView = (TextView) findViewById(R.id.bank_name);
		logoView = (ImageView) findViewById(R.id.bank_logo);
		typeView = (TextView) findViewById(R.id.card_type);
		tailNumberView = (TextView) findViewById(R.id.bank_card_number);
		cardBackground = findViewById(R.id.bank_card);
		deleteButton = (Button) findViewById(R.id.btn_delete);
		deleteButton.setOnClickListener(this);
	}

	public void populateCard() {
		if (bankCard != null) {
			bankNameView.setText(bankCard.getTitle2());
			typeView.setText(bankCard.getSummary());
			String cardNumber = bankCard.getDate();
			// Only the last four characters are shown, e.g. a 16-digit number gives substring(12,
			// 16); a number shorter than four characters makes substring throw.
			tailNumberView.setText(String.format(
					getString(R.string.bank_card_num),
					cardNumber.substring(cardNumber.length() - 4,
							cardNumber.length())));
			// The card view's background must be a GradientDrawable for this cast; setColor
			// changes its fill while the shape stays the same.
			GradientDrawable bg = (GradientDrawable) cardBackground
					.getBackground();
			bg.setColor(StringUtils.parseColor(bankCard.getCover()));
			cardBackground.setBackgroundDrawable(bg);
			// The logo is fetched from the author field with the app-wide image loader and display
			// options.
			EcgApplication.getImageLoader().displayImage(bankCard.getAuthor(), logoView,
					EcgApplication.getDisplayOptions());
		}

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_delete:
			// Deletion runs as a task through call() below.
			registerCallback(this);
			break;
		default:
			break;
		}

	}

	@Override
	public int call() {
		int code = 0;
		if (taskCode == 36) {
			System.out.println("HTTP_DELETE_BANK_CARD");
			code = 169;
		}
		return code;
	}

	@Override
	public void completeTask(int resultCode) {
		switch (resultCode) {
		
			default:
		}
	}

}

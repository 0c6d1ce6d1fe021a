/*
 * Collects a feedback category and free text from the user. The category is chosen on a separate
 * picker screen, and its reply arrives in onActivityResult, where it is stored in selectedType and
 * shown in tv_type. Each edit in the text box updates content and a character counter. The type
 * row and the submit button both pass their clicks to FeedbackClickListener instances that hold
 * this activity, whose selectedType and content fields are public.
 */
package com.ixroria.optimize.guess.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.ui.mine.FeedbackClickListener;
import app.ui.reward.BaseStatusBarActivity;
import app.util.AppUtils;
import app.util.ScreenUtils;

import com.fronts.daybreak.mammoth.R;

public class FeedbackActivity extends BaseStatusBarActivity {

    /**
     * Null until a category comes back from the picker, and still null if the user leaves the
     * picker without choosing one.
     */
    public String selectedType;
    /**
     * Null until the first edit; after that it always holds the full current text of the input
     * box.
     */
    public String content;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        immersive = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initView() {

        ScreenUtils.setImmersive(true, getActivity());
        findViewById(R.id.status_bar).getLayoutParams().height = ScreenUtils.getStatusBarHeight(getContext());

        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        ((TextView)findViewById(R.id.title_tv)).setText(AppUtils.getStrings().getMine_feedback());

        ((TextView)findViewById(R.id.tv_type_label)).setText(AppUtils.getStrings().getFeed_sub1());
        ((TextView)findViewById(R.id.tv_suggest)).setText(AppUtils.getStrings().getFeed_sub2());

        EditText inputEt = findViewById(R.id.input_et);
        final TextView textNumInput = findViewById(R.id.input_num);
        TextView feedSubmit = findViewById(R.id.feed_submit);
        inputEt.setHint(AppUtils.getStrings().getFeed_hint());
        feedSubmit.setText(AppUtils.getStrings().getFeed_submit());
        inputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                content = charSequence.toString();
                // Shows the current length out of 200; for example, 37 typed characters give
                // "37/200".
                textNumInput.setText(String.format(("%s/200"), content.length()));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        // Each view gets its own listener instance, and both instances are handed this activity.
        findViewById(R.id.type_ly).setOnClickListener(new FeedbackClickListener(this));
        feedSubmit.setOnClickListener(new FeedbackClickListener(this));

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match. Leaving FeedListActivity without a tap returns the cancelled
        // result code rather than 2, so data is not read in that case.
        if(1 == requestCode && 2 == resultCode){
            selectedType = data.getStringExtra("result");
            ((TextView)findViewById(R.id.tv_type)).setText(selectedType);
        }
    }
}

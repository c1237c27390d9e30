/*
 * Shows a level whose answer is a number, typed into answerEdit or stepped by rightImage (+1) and
 * wrongImage (-1). Submit passes the text and "4" to AnswerChecker.matches: a true result shows a
 * right mark and starts a SpotLevelFinishTimer once, and a false one shows a cross that a
 * SpotImageResetTimer later clears. onCreateView stores levelKey under back_Level_NO, builds a
 * localized Context, shows the coin count, may run the skip dialog inline and sizes the question
 * image. onTouch drags any view it is registered on while keeping the grab point under the finger.
 */
package app.puzzle2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.LabelBuilder;

import com.norvozo.brainteaser.Coin_Activity;
import com.norvozo.brainteaser.R;
import com.norvozo.brainteaser.Setting;

import app.level.DialogClickListener;
import app.level.CoinSkipDialogListener;
import app.coin.LocaleHelper;
import app.coin.TextSetter;
import app.fragments.FileInfoReader;
import app.fragments.ErrorUtil;
import app.fragments.FragmentHelper;
import app.fragments.FragmentReplacer;
import app.questionui.TextFormatter;
import app.answer.AnswerChecker;
import app.text.TextAppender;
import app.dialog.DialogMessageSetter;
import app.dialog.DialogTitleSetter;

import java.text.DecimalFormat;
import java.util.List;

public class SpotDifferenceFragment2 extends Fragment implements View.OnTouchListener {
    public EditText answerEdit;
    public ImageView editImage, moveImage1, wrongImage, rightImage;
    public TextView levelText, questionText, submitText;
    public TextView coinPlusText;
    public Context context;
    public Resources resources;
    /**
     * Offset from the raw touch point to the view's position, taken on ACTION_DOWN and added back
     * on each ACTION_MOVE.
     */
    public float touchOffsetX, touchOffsetY;
    /**
     * levelKey "78" and lastLevelKey "79" feed SpotLevelFinishTimer's preference keys; levelKey
     * equals LongestTextFragment.lastLevelKey.
     */
    public String levelKey = "78";
    /**
     * True after each onCreateView; the first correct submit clears it, so only one
     * SpotLevelFinishTimer starts however often the answer is resubmitted.
     */
    public boolean firstEdit;
    public String lastLevelKey = "79";
    public static final int ZERO = 0;
    public String sheetNumber = "8";

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view;
        view = layoutInflater.inflate(R.layout.image_with_spot_difference, viewGroup, false);

        firstEdit = true;

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("back_Level_NO", levelKey);
        editor.apply();

        String languageSave = sharedPreferences.getString("Language_save", "");
        levelText = (TextView) view.findViewById(R.id.level);

        context = LocaleHelper.setLocale(getContext(), languageSave);
        resources = context.getResources();

        String coinNumber = sharedPreferences.getString("Coin_plus", "0");
        coinPlusText = (TextView) view.findViewById(R.id.coin_plus);

        // Shows the coin count and reads whether the skip dialog was already handled
        boolean noShow = ErrorUtil.setTextAndRead(coinNumber, coinPlusText, sharedPreferences, "Skip_Level_false", true);

        // Same check as LongestTextFragment.showSkipDialog, written inline: a count above 29
        // parsed from the view opens the paid-skip dialog, and a lower one opens Coin_Activity. In
        // both cases true is then stored under the key setTextAndRead was given.
        if (!noShow) {
            SharedPreferences sh = PreferenceManager.getDefaultSharedPreferences(requireContext());
            double coinPlus = FileInfoReader.parseViewNumber(coinPlusText, new StringBuilder().append("0"));
            String rateS = getString(R.string.skip_coin_rate);
            double rate = Double.parseDouble(rateS);

            if (coinPlus > 29) {
                AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                DialogMessageSetter.setMessage(resources, R.string.do_you_want_to_skip_level, alert);
                DialogTitleSetter.setTitle(resources, R.string.alert, alert,false);
                alert.setPositiveButton(Html.fromHtml(resources.getString(R.string.skip)), new CoinSkipDialogListener(this, sh, coinPlus, rate,5));
                alert.setNegativeButton(Html.fromHtml(resources.getString(R.string.no)), new DialogClickListener(this,5));
                AlertDialog alertDialog = alert.create();
                alertDialog.show();
            } else {
                Intent intent = new Intent(getContext(), Coin_Activity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
            }

            editor.putBoolean("Skip_Level_false", true);
            editor.apply();
        }

        LinearLayout linearLayout = view.findViewById(R.id.l2);
        TextView textView = view.findViewById(R.id.l1_text1);
        answerEdit = view.findViewById(R.id.l2_edit1);
        submitText = view.findViewById(R.id.submit);
        ImageView imageQuestion = view.findViewById(R.id.image_qs);
        editImage = view.findViewById(R.id.edit_image);
        questionText = view.findViewById(R.id.t_question);

        moveImage1 = view.findViewById(R.id.move_1);
        ImageView moveImage2 = view.findViewById(R.id.move_2);
        rightImage = view.findViewById(R.id.l2_right);
        wrongImage = view.findViewById(R.id.l2_wrong);

        ImageView setting = view.findViewById(R.id.setting);
        ImageView all_level = view.findViewById(R.id.all_level);
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound();
                Intent intent = new Intent(getContext(), Setting.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
            }
        });
        all_level.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound();

                removeAllFragments();

                FragmentManager fragmentManager = getParentFragmentManager();
                // Same container and arguments that SpotLevelFinishTimer passes to
                // UiUtils.addFragment, sent through FragmentReplacer.
                FragmentReplacer.replaceFragment(fragmentManager.beginTransaction(), R.id.fragment_place, null, 1);
            }
        });

        submitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound();

                // A true result is handled as the correct answer; AnswerChecker does the
                // comparison against the expected text "4".
                boolean notTrue = AnswerChecker.matches(answerEdit, "4");

                if (notTrue) {
                    if (firstEdit) {
                        firstEdit = false;
                        // time_count_win is parsed as a double and truncated to milliseconds
                        // before the finish timer starts, e.g. "2000.7" gives 2000.
                        double timeCount = Double.parseDouble(getString(R.string.time_count_win));
                        long millisInFuture = (long) timeCount;
                        SpotLevelFinishTimer levelFinishTimer = new SpotLevelFinishTimer(SpotDifferenceFragment2.this, millisInFuture);
                        levelFinishTimer.start();
                    }
                    editImage.setImageResource(R.drawable.right_mark);
                } else {
                    editImage.setImageResource(R.drawable.cross_mark);
                    // Each wrong submit starts a new SpotImageResetTimer without cancelling
                    // earlier ones, and each timer that finishes sets editImage to bg_null.
                    double timeCount2 = Double.parseDouble(getString(R.string.time_count));
                    long millisInFuture2 = (long) timeCount2;
                    SpotImageResetTimer imageResetTimer = new SpotImageResetTimer(SpotDifferenceFragment2.this, millisInFuture2);
                    imageResetTimer.start();

                }
            }
        });

        wrongImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound();
                String str1 = answerEdit.getText().toString();
                // Prefixing "0" makes an empty field parse as 0 and keeps digit values, e.g. "7"
                // becomes "07" and then 7.0; text such as "-2" becomes "0-2" and makes parseDouble
                // throw NumberFormatException.
                String answer = new StringBuilder().append("0").append(str1).toString();
                double ans = Double.parseDouble(answer);
                // Decrements only above 0.5, so an empty field or one holding 0 is left unchanged,
                // while "3" gives 2.
                if (ans > .5) {
                    double ans2 = ans - 1;
                    // The "###" pattern prints a whole number with no grouping and rounds
                    // half-even, so 1000 shows as "1000" and 1.5 as "2".
                    DecimalFormat format = new DecimalFormat("###");
                    String ans3 = format.format(ans2);
                    answerEdit.setText(Html.fromHtml(ans3));
                }
            }
        });
        rightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound();
                String str1 = answerEdit.getText().toString();
                String answer = new StringBuilder().append("0").append(str1).toString();
                double ans = Double.parseDouble(answer);
                // No upper bound: "9" becomes "09", then 9.0, then 10, shown as "10".
                double ans2 = ans + 1;
                DecimalFormat format = new DecimalFormat("###");
                String ans3 = format.format(ans2);
                answerEdit.setText(Html.fromHtml(ans3));
            }
        });

        StringBuilder levelBuilder = new StringBuilder();
        LabelBuilder.appendString(resources, R.string.level, levelBuilder, " ");
        TextAppender.appendAndSet(levelBuilder, levelKey, levelText);
        StringBuilder questionBuilder = new StringBuilder();
        TextFormatter.setFormattedText(resources, R.string.spot_of_difference, questionBuilder, "", questionText);

        TextSetter.setText(resources, R.string.submit, submitText);


        ViewGroup.LayoutParams layoutParams = moveImage1.getLayoutParams();
        // Sets moveImage1's height to 350 dp converted to pixels for the current density, e.g. 700
        // px at density 2.0; requestLayout makes the new height take effect.
        layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 350, getResources().getDisplayMetrics());

        moveImage1.requestLayout();

        moveImage1.setImageResource(R.drawable.qs_78);
        // setPadding takes pixels, so this is 10 px per side at any density.
        moveImage1.setPadding(10, 10, 10, 10);

        return view;
    }

    /**
     * Removes each fragment the parent manager lists through FragmentHelper, this one included;
     * SpotLevelFinishTimer and the all_level button call it before placing a new fragment in
     * R.id.fragment_place.
     */
    public final void removeAllFragments() {
        List<Fragment> fragments = getParentFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            FragmentHelper.removeFragment(getParentFragmentManager(), fragment);
        }
    }

    /**
     * With the view at x 100 and a touch at raw x 150 the offset is -50, so a move to raw x 220
     * places the view at 170; the zero-duration animation applies the position at once. Returning
     * false for other actions, such as ACTION_UP, leaves those events unconsumed.
     */
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchOffsetX = view.getX() - event.getRawX();
                touchOffsetY = view.getY() - event.getRawY();
                break;

            case MotionEvent.ACTION_MOVE:
                view.animate().x(event.getRawX() + touchOffsetX).y(event.getRawY() + touchOffsetY).setDuration(0).start();
                break;

            default:
                return false;
        }
        return true;
    }

    /**
     * Works as LongestTextFragment.playClickSound does, but SpotPlayerReleaseListener releases
     * each new MediaPlayer; it needs the context set in onCreateView.
     */
    public final void playClickSound() {
        SharedPreferences shPlay = PreferenceManager.getDefaultSharedPreferences(requireContext());
        boolean playB = shPlay.getBoolean("Sound_Check", true);
        if (playB) {

            MediaPlayer mediaPlayer = MediaPlayer.create(context, R.raw.sound3);
            mediaPlayer.setOnCompletionListener(new SpotPlayerReleaseListener());

            mediaPlayer.start();
        }
    }
}

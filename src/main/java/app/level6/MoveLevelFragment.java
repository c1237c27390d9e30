/*
 * Runs a drag-and-drop puzzle level in which four fruit images can be dragged onto a monkey image,
 * and only the fourth item counts as correct. onCreateView sets up the screen. It saves the level
 * id, localizes resources, wires the skip, settings and all-levels buttons, sizes the images and
 * registers the touch and drag listeners. onTouch records in four shared flags which item was
 * touched and starts the drag. onDrag reads those flags on drop: a wrong item shows a cross that
 * startResultTimer later clears, while the right item records progress in default
 * SharedPreferences, may add coins, and swaps every fragment for NextLevelFragment.
 */
package app.level6;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.PrefixBuilder;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.CoinPlusSaver;
import androidx.fragment.app.FragmentStrings;

import com.norvozo.brainteaser.Coin_Activity;
import com.norvozo.brainteaser.R;
import com.norvozo.brainteaser.Setting;

import app.level.CoinSkipDialogListener;
import app.level.DialogClickListener;
import app.coin.AmountFormatter;
import app.coin.LocaleHelper;
import app.coin.UiUtils;
import app.fragments.ErrorUtil;
import app.fragments.FileInfoReader;
import app.fragments.FragmentHelper;
import app.fragments.FragmentReplacer;
import app.fragments.KeyBuilder;
import app.fragments.PrefBooleanReader;
import app.fragments.PrefWriter;
import app.fragments.PrefWriter2;
import app.levels.NextLevelFragment;
import app.questionui.TextFormatter;
import app.text.TextAppender;

import java.text.DecimalFormat;
import java.util.List;

public class MoveLevelFragment extends Fragment implements View.OnDragListener, View.OnTouchListener {

    /**
     * levelId and nextLevelId serve as preference values and as suffixes of per-level keys;
     * levelId also appears in the title, and sheetNumber is stored as Sheet_number on a correct
     * answer.
     */
    public String levelId="61",nextLevelId="62",sheetNumber="7";
    public TextView levelText, coinText, questionText;
    public ImageView firstMoveView, secondMoveView, thirdMoveView, fourthMoveView, monkeyView, resultView;
    public Context context;
    public Resources resources;
    /**
     * Each flag is false only for the item currently being dragged; all start true, so a drop
     * before any touch matches no branch in onDrag.
     */
    public boolean notFirstMove, notSecondMove, notThirdMove, notFourthMove;
    public static final int zero = 0;

    /**
     * The lint warning is suppressed because onTouch starts drags without calling performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View move_view = inflater.inflate(R.layout.move_item, container, false);
        final SharedPreferences coinplus_sp = PreferenceManager.getDefaultSharedPreferences(f0());
        final SharedPreferences.Editor coinplus_ed = coinplus_sp.edit();
        // Stores this level's id under back_Level_NO as soon as the view is built; apply writes
        // asynchronously.
        coinplus_ed.putString("back_Level_NO", levelId);
        coinplus_ed.apply();

        // An unset language falls back to an empty string before being handed to LocaleHelper.
        String language = coinplus_sp.getString("Language_save", "");
        levelText = move_view.findViewById(R.id.level);
        // The localized context supplies the strings read through resources and is also used to
        // create the click sound.
        context = LocaleHelper.setLocale(w(), language);
        resources = context.getResources();

        coinText = move_view.findViewById(R.id.coin_plus);
         // coinText is looked up first because the helper receives it and showSkipDialog later
         // parses its text. When the helper returns false, the skip dialog opens and
         // Skip_Level_false is stored as true.
         if(!ErrorUtil.setTextAndRead(coinplus_sp.getString("Coin_plus", "0")
,coinText,coinplus_sp,"Skip_Level_false",true)){
             showSkipDialog();
             coinplus_ed.putBoolean("Skip_Level_false",true);
             coinplus_ed.apply();
         }

        LinearLayout parentLayout = move_view.findViewById(R.id.l1);
        TextView hideTextView = move_view.findViewById(R.id.l1_text1);
        ImageView rightImageview = move_view.findViewById(R.id.image_qs);
        questionText = move_view.findViewById(R.id.t_question);

        ImageView skip = move_view.findViewById(R.id.skip_level);
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound();
                showSkipDialog();
            }
        });

        ImageView setting = move_view.findViewById(R.id.setting);
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound();
                Intent settings = new Intent(w(), Setting.class);
                settings.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(settings);
            }
        });

        ImageView allLevel = (ImageView) move_view.findViewById(R.id.all_level);
        allLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                // Every fragment is removed before the replacement transaction is built on the
                // same manager.
                clearFragments();
                FragmentManager fragmentManager = A();
                BackStackRecord fragmentTransaction = new BackStackRecord(fragmentManager);
                FragmentReplacer.replace(fragmentTransaction, R.id.fragment_place, null, 1);
            }
        });

        firstMoveView = move_view.findViewById(R.id.move_1);
        secondMoveView = move_view.findViewById(R.id.move_2);
        thirdMoveView = move_view.findViewById(R.id.move_3);
        fourthMoveView = move_view.findViewById(R.id.move_4);
        monkeyView = move_view.findViewById(R.id.move_11);
        resultView = move_view.findViewById(R.id.move_12);

        // Converts 80dp to whole pixels, truncated by the cast; at density 2.0 this gives 160 px,
        // used for both height and width so each item and the result mark are square.
        int moveHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, getResources().getDisplayMetrics());
        firstMoveView.getLayoutParams().height = moveHeight;
        secondMoveView.getLayoutParams().height = moveHeight;
        thirdMoveView.getLayoutParams().height = moveHeight;
        fourthMoveView.getLayoutParams().height = moveHeight;
        resultView.getLayoutParams().height = moveHeight;

        firstMoveView.getLayoutParams().width = moveHeight;
        secondMoveView.getLayoutParams().width = moveHeight;
        thirdMoveView.getLayoutParams().width = moveHeight;
        fourthMoveView.getLayoutParams().width = moveHeight;
        resultView.getLayoutParams().width = moveHeight;

        // The monkey target is 180dp square, for example 540 px at density 3.0.
        int monkeyHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 180, getResources().getDisplayMetrics());
        monkeyView.getLayoutParams().height = monkeyHeight;
        monkeyView.getLayoutParams().width = monkeyHeight;

        firstMoveView.setImageResource(R.drawable.apple1);
        secondMoveView.setImageResource(R.drawable.mango1);
        thirdMoveView.setImageResource(R.drawable.angor1);
        fourthMoveView.setImageResource(R.drawable.banana1);
        monkeyView.setImageResource(R.drawable.mokey_pic1);

        // Resetting the flags on every view creation keeps a selection from a previous view from
        // carrying into this one.
        notFirstMove = true;
        notSecondMove = true;
        notThirdMove = true;
        notFourthMove = true;

        // Only the four items take touches and only the monkey listens for drags, so onDrag is
        // only called for drag events on the monkey.
        firstMoveView.setOnTouchListener(this);
        secondMoveView.setOnTouchListener(this);
        thirdMoveView.setOnTouchListener(this);
        fourthMoveView.setOnTouchListener(this);
        monkeyView.setOnDragListener(this);

        // The title is the level label, a space, then levelId.
        StringBuilder levelBuilder = new StringBuilder();
        FragmentStrings.appendString(resources, R.string.level, levelBuilder, " ");
        TextAppender.appendAndShow(levelBuilder, levelId, levelText);
        StringBuilder questionBuilder = new StringBuilder();
        TextFormatter.showString(resources, R.string.mokey_eats, questionBuilder, "", questionText);

        return move_view;
    }

    /**
     * The flags are updated on every touch event, not only ACTION_DOWN, and exactly one of them
     * ends up false for move_1 to move_4. Only ACTION_DOWN starts a drag and consumes the event.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Remember which item is being dragged
        if (view.getId() == R.id.move_1) {
            notFirstMove = false;
            notSecondMove = true;
            notThirdMove = true;
            notFourthMove = true;
        }
        if (view.getId() == R.id.move_2) {
            notFirstMove = true;
            notSecondMove = false;
            notThirdMove = true;
            notFourthMove = true;
        }
        if (view.getId() == R.id.move_3) {
            notFirstMove = true;
            notSecondMove = true;
            notThirdMove = false;
            notFourthMove = true;
        }
        if (view.getId() == R.id.move_4) {
            notFirstMove = true;
            notSecondMove = true;
            notThirdMove = true;
            notFourthMove = false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The clip data is empty; the dragged item is identified through the flags, and the
            // view itself is passed as the drag's local state.
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
            view.startDrag(data, shadowBuilder, view, 0);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Only ACTION_DROP is handled. Returning true for every other event, including
     * ACTION_DRAG_STARTED, keeps the monkey receiving the rest of the drag.
     */
    @Override
    public boolean onDrag(View view, DragEvent event) {
        int action = event.getAction();
        switch (action) {
            case DragEvent.ACTION_DROP: {
                // A wrong item shows the cross and starts the timer that clears it. Because the
                // monkey is the only drag listener, the id check always matches, and returning
                // false reports the drop as not accepted.
                if (!notFirstMove) {
                    resultView.setImageResource(R.drawable.cross_mark);
                    startResultTimer();
                    if (view.getId() == R.id.move_11) {
                        return false;
                    }
                }
                if (!notSecondMove) {
                    resultView.setImageResource(R.drawable.cross_mark);
                    startResultTimer();
                    if (view.getId() == R.id.move_11) {
                        return false;
                    }
                }
                if (!notThirdMove) {
                    resultView.setImageResource(R.drawable.cross_mark);
                    startResultTimer();
                    if (view.getId() == R.id.move_11) {
                        return false;
                    }
                }

                // Only the fourth item is the right answer
                if (!notFourthMove) {
                    // The correct drop shows the tick before any preference work or fragment
                    // change.
                    resultView.setImageResource(R.drawable.right_mark);
                    SharedPreferences level_next_sp = PreferenceManager.getDefaultSharedPreferences(f0());
                    SharedPreferences.Editor level_next_ed = level_next_sp.edit();
                    // Writes an entry keyed with the Level_done_ prefix and nextLevelId.
                    AmountFormatter.savePreference(PrefixBuilder.start("Level_done_"), nextLevelId, level_next_ed, "Level");
                    // The chained helpers write Level_Number and the skip key, then read the
                    // Level_Number_ flag for levelId with a default of true. The coin reward
                    // therefore runs when that flag is unset or true.
                    if (PrefBooleanReader.readPref(KeyBuilder.saveKey(PrefWriter.putAndAppend(level_next_ed, "Level_Number", nextLevelId, "Level_skip_"), levelId, level_next_ed, "", "Level_Number_"), levelId, level_next_sp, true)) {
                        // Storing the flag as false means a repeat solve of this level skips the
                        // reward branch.
                        PrefWriter2.putFlag(PrefixBuilder.start("Level_Number_"), levelId, level_next_ed, false);
                        double one_coin = UiUtils.parseAmount(coinText);
                        double coin_rate = Double.parseDouble(getString(R.string.coin_rate));
                        // The "###" pattern prints no fraction digits and rounds half-even, so
                        // 130.5 shows as 130 and 131.5 as 132.
                        DecimalFormat multiply_result_formatter = new DecimalFormat("###");
                        AmountFormatter.showFormattedSum(one_coin, coin_rate, multiply_result_formatter, coinText);
                        // The balance is saved from the displayed text, so the formatted, rounded
                        // value is what persists as Coin_plus.
                        CoinPlusSaver.save(coinText, level_next_ed, "Coin_plus");
                        level_next_ed.apply();
                    }
                    // A second per-level flag, skip_Lev_Number_ plus levelId with default true,
                    // guards writing Last_Level_Number and Sheet_number. That flag is then stored
                    // as false.
                    if (PrefBooleanReader.readPref(PrefixBuilder.start("skip_Lev_Number_"), levelId, level_next_sp, true)) {
                        PrefWriter2.putFlag(PrefWriter.putAndAppend(level_next_ed, "Last_Level_Number", nextLevelId, "skip_Lev_Number_"), levelId, level_next_ed, false);
                        level_next_ed.putString("Sheet_number", sheetNumber);
                        level_next_ed.apply();
                    }
                    // All fragments are removed before NextLevelFragment is added into
                    // fragment_place, so the level screen does not stay underneath.
                    clearFragments();
                    FragmentManager fragmentManager = A();
                BackStackRecord fragmentTransaction = new BackStackRecord(fragmentManager);
                    fragmentTransaction.doAddOp(R.id.fragment_place, new NextLevelFragment(), null, 1);
                    fragmentTransaction.e();

                    switch (view.getId()) {
                        case R.id.move_1:
                            break;
                        case R.id.move_2:
                            break;
                        case R.id.move_3:
                            break;
                        case R.id.move_4:
                            break;
                    }
                }
                break;
            }
        }
        return true;
    }
    /**
     * Removal is delegated per fragment to FragmentHelper while iterating the manager's current
     * fragment list.
     */
    public void clearFragments() {
        List<Fragment> fragments = A().getFragments();
        for (Fragment taskFragment : fragments) {
            FragmentHelper.removeFragment(A(), taskFragment);
        }
    }

    /**
     * Reads the coin balance from coinText rather than from preferences. A balance above 29, such
     * as 30, opens a non-cancelable dialog. A lower balance, such as 29, opens Coin_Activity
     * instead.
     */
    public void showSkipDialog() {
        final SharedPreferences skipFifthSp;
        skipFifthSp = PreferenceManager.getDefaultSharedPreferences(f0());
        StringBuilder sb1 = PrefixBuilder.start("0");
        double coinNumber = FileInfoReader.parseViewNumber(coinText, sb1);
        // skip_coin_rate is parsed as a double and passed with the balance to the SKIP listener,
        // which receives this fragment, the preferences and the number 4.
        double skipCoin = Double.parseDouble(getString(R.string.skip_coin_rate));

        if (coinNumber > 29) {

            AlertDialog.Builder builder = new AlertDialog.Builder(t());
            builder.setMessage("Do you want to skip this level ?");
            builder.setTitle("Alert !");
            // Without cancel, the user has to pick SKIP or NO to close the dialog.
            builder.setCancelable(false);
            builder.setPositiveButton("SKIP",
                    new CoinSkipDialogListener(this, skipFifthSp, coinNumber,skipCoin,4));
            builder.setNegativeButton("NO",
                    new DialogClickListener(this,4));
            AlertDialog coin_alert = builder.create();
            coin_alert.show();
        } else {
            Intent coin = new Intent(w(), Coin_Activity.class);
            coin.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(coin);

        }
    }

    /**
     * Plays only when Sound_Check is true, which is also the default when the key is unset.
     */
    public void playClickSound() {

        SharedPreferences menu_sp = PreferenceManager.getDefaultSharedPreferences(f0());
        boolean sound_status = menu_sp.getBoolean("Sound_Check", true);
        if (sound_status) {
            // Each click creates a new player, which SoundCompletionListener releases when
            // playback ends.
            MediaPlayer mp = MediaPlayer.create(context,
                    R.raw.sound3);
            mp.setOnCompletionListener(new SoundCompletionListener());
            mp.start();
        }
    }

    /**
     * time_count is parsed as a double and cast to long as the duration in milliseconds. The
     * one-second ticks do nothing; only onFinish clears the mark.
     */
    public void startResultTimer() {
        double timerLimit = Double.parseDouble(getString(R.string.time_count));
        CountDownTimer levelTimer = new CountDownTimer((long) timerLimit, 1000) {

            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {

                // Resets the result image so the cross from a wrong drop disappears.
                resultView.setImageResource(R.drawable.bg_null);
            }
        }.start();
    }
}

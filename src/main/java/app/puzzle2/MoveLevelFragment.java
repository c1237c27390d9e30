/*
 * Runs a single drag-and-drop level. onCreateView saves the return level, sizes and fills the four
 * draggable items and the target, and wires the skip, settings and level-list buttons. onTouch
 * records the last touched item in the four ImageN_Free flags and starts a drag. onDrag later
 * reads those flags, not the drag payload, to judge the drop. A wrong item shows a cross that
 * startResetTimer clears; the fourth item writes progress keys, pays coins once per level and
 * hands the container to NextLevelFragment. showSkipDialog and playClickSound are shared by the
 * handlers and need Coin_plus_view and context, which onCreateView sets.
 */
package app.puzzle2;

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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.CoinPlusSaver;
import androidx.fragment.app.FragmentStrings;

import com.norvozo.brainteaser.Coin_Activity;
import com.norvozo.brainteaser.R;
import com.norvozo.brainteaser.Setting;

import app.coin.AmountFormatter;
import app.coin.LocaleHelper;
import app.coin.UiUtils;
import app.fragments.FileInfoReader;
import app.fragments.FragmentHelper;
import app.fragments.FragmentReplacer;
import app.fragments.KeyBuilder;
import app.fragments.PrefBooleanReader;
import app.fragments.PrefWriter;
import app.fragments.PrefWriter2;
import app.level.CancelClickListener;
import app.level.SaveCoinsClickListener;
import app.levels.NextLevelFragment;
import app.questionui.TextFormatter;

import app.text.TextAppender;

import java.text.DecimalFormat;
import java.util.List;
import app.fragments.ErrorUtil;

/**
 * Drag-and-drop puzzle for one level: the player drags one of four items onto Image_11, and only
 * the fourth item counts as correct. The level numbers and sheet number are fixed here and written
 * into preferences when the level is solved.
 */
public class MoveLevelFragment extends Fragment implements View.OnDragListener, View.OnTouchListener {

    /**
     * Locale-wrapped context built in onCreateView. playClickSound creates its player from it, so
     * it is null until the view has been created.
     */
    public Context context;
    /**
     * Level identifiers are kept as strings because they go straight into preference keys and
     * values. currentLevel is shown in the label and stored as back_Level_NO, while nextLevel and
     * SheetNum are written only on a correct drop.
     */
    public String nextLevel = "80", currentLevel = "79", SheetNum = "8";
    /**
     * Coin_plus_view also serves as the coin balance: showSkipDialog and the reward step parse its
     * text rather than reading preferences.
     */
    public TextView Levelview, Coin_plus_view, QsView;
    /**
     * Image_1 to Image_4 are the draggable choices, Image_11 is the drop target, and Image_12
     * shows the right or cross mark.
     */
    public ImageView Image_1, Image_2, Image_3, Image_4, Image_11, Image_12;
    /**
     * After a touch on an item, exactly one of these is false. While all four are true nothing is
     * picked, and a drop then changes nothing.
     */
    public boolean Image1_Free, Image2_Free, Image3_Free, Image4_Free;
    /**
     * Constant zero, kept as declared.
     */
    public final static int  zero = 0;
    /**
     * Resources of the wrapped context, used for the level label and the question text.
     */
    public Resources resources;

    public MoveLevelFragment() {
        // Required empty public constructor
    }

    /**
     * Runs on every view creation, so the picked flags and view sizes from any earlier view are
     * set again here.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching it, because the fragment manager adds the
        // returned view to container.
        View view = inflater.inflate(R.layout.move_item, container, false);

        // These default preferences are shared app-wide; onDrag and playClickSound read the same
        // file under other keys.
        SharedPreferences mBackLevel = PreferenceManager.getDefaultSharedPreferences(requireActivity());
        SharedPreferences.Editor mBackEditor = mBackLevel.edit();
        // Records this level as the one to return to, on every view creation, before any drag or
        // click handler can run.
        mBackEditor.putString("back_Level_NO", currentLevel);
        mBackEditor.apply();

        String language_check = mBackLevel.getString("Language_save", "");

        Levelview = view.findViewById(R.id.level);

        // Strings are read through this wrapped context, so the level label and question follow
        // the saved language rather than the device default.
        context = LocaleHelper.wrap(getContext(), language_check);
        resources = context.getResources();

        // Coin_plus_view must be found before the check below, which receives the stored balance
        // string, "0" when none is stored.
        Coin_plus_view = view.findViewById(R.id.coin_plus);
        // When this check fails, the skip dialog is shown and "Skip_Level_false" is set to true,
        // so it is not shown again on the next create.
        if (!ErrorUtil.setTextAndRead(mBackLevel.getString("Coin_plus", "0"), Coin_plus_view, mBackLevel,
                "Skip_Level_false", true)) {
            showSkipDialog();
            mBackEditor.putBoolean("Skip_Level_false", true);
            mBackEditor.apply();

        }

        LinearLayout linearLayout1 = view.findViewById(R.id.l1);
        TextView plus_text1 = view.findViewById(R.id.l1_text1);
        ImageView qsImage = view.findViewById(R.id.image_qs);
        QsView = view.findViewById(R.id.t_question);
        ImageView SkipLevel = view.findViewById(R.id.skip_level);
        // The skip button plays the click first; showSkipDialog then chooses between the dialog
        // and the coin screen.
        SkipLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound();
                showSkipDialog();
            }
        });

        ImageView setting_icon = view.findViewById(R.id.setting);
        setting_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                playClickSound();

                // Settings opens as a separate activity, so this fragment stays in place beneath
                // it.
                Intent goto_setting = new Intent(getContext(), Setting.class);
                goto_setting.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(goto_setting);
            }
        });

        ImageView imageView = view.findViewById(R.id.all_level);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                playClickSound();
                // The parent manager is cleared before the new transaction is built, so
                // FragmentReplacer works on an emptied fragment_place.
                clearFragments();
                FragmentTransaction fragmentTransaction = getParentFragmentManager().beginTransaction();
                FragmentReplacer.replace(fragmentTransaction, R.id.fragment_place, null, 1);

            }

        });
        // These fields are read again later by onDrag and startResetTimer, long after this method
        // returns.
        Image_1 = view.findViewById(R.id.move_1);
        Image_2 = view.findViewById(R.id.move_2);
        Image_3 = view.findViewById(R.id.move_3);
        Image_4 = view.findViewById(R.id.move_4);
        Image_11 = view.findViewById(R.id.move_11);
        Image_12 = view.findViewById(R.id.move_12);

        // Converts 80dp to pixels for the current screen, so items keep the same physical size; at
        // density 2.0 this gives 160px. Image_11 is sized separately below.
        int marks = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, getResources().getDisplayMetrics()
        );
        // The layout params are changed before the view is first laid out, so the new sizes apply
        // without a requestLayout call.
        Image_1.getLayoutParams().height = (marks);
        Image_2.getLayoutParams().height = (marks);
        Image_3.getLayoutParams().height = (marks);
        Image_4.getLayoutParams().height = (marks);
        Image_12.getLayoutParams().height = (marks);

        Image_1.getLayoutParams().width = (marks);
        Image_2.getLayoutParams().width = (marks);
        Image_3.getLayoutParams().width = (marks);
        Image_4.getLayoutParams().width = (marks);
        Image_12.getLayoutParams().width = (marks);

        // The drop target is larger, 180dp, which is 360px at density 2.0.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 180, getResources().getDisplayMetrics()
        );
        Image_11.getLayoutParams().height = (size);
        Image_11.getLayoutParams().width = (size);

        // Image_4 gets gajara1, the picture onDrag accepts. Changing which picture is right means
        // changing which flag onDrag checks, not only these resources.
        Image_1.setImageResource(R.drawable.barger1);
        Image_2.setImageResource(R.drawable.mango1);
        Image_3.setImageResource(R.drawable.angor1);
        Image_4.setImageResource(R.drawable.gajara1);
        Image_11.setImageResource(R.drawable.rbat1);

        // No item counts as picked until one is touched; onTouch sets exactly one of these flags
        // to false.
        Image1_Free = true;
        Image2_Free = true;
        Image3_Free = true;
        Image4_Free = true;

        // The fragment is the single touch listener for all four choices; onTouch tells them apart
        // by view id.
        Image_1.setOnTouchListener(this);
        Image_2.setOnTouchListener(this);
        Image_3.setOnTouchListener(this);
        Image_4.setOnTouchListener(this);
        // Only Image_11 gets the drag listener, so onDrag is only reached for drops on move_11.
        Image_11.setOnDragListener(this);

        // The label is the level string, a space, then currentLevel, so here it ends in " 79".
        TextView TLevelText = Levelview;
        StringBuilder levelBuilder = new StringBuilder();
        FragmentStrings.appendString(resources, R.string.level, levelBuilder, " ");
        TextAppender.appendAndShow(levelBuilder, currentLevel, TLevelText);

        TextView TQsText = QsView;
        StringBuilder qsBuilder = new StringBuilder();
        // The question text comes from what_does_a_rabbit_eat with nothing appended.
        TextFormatter.formatText(resources, R.string.what_does_a_rabbit_eat, qsBuilder, "", TQsText);

        return view;
    }

    /**
     * Which item was dropped is not read from the event; it comes from the flags onTouch set when
     * the drag began. Any non-drop action, and the correct drop, return true.
     */
    @Override
    public boolean onDrag(View view, DragEvent dragEvent) {
        // Only ACTION_DROP is handled. ACTION_DRAG_STARTED and the other actions fall to default
        // and return true, which keeps Image_11 receiving the rest of the drag.
        final int movementOne = dragEvent.getAction();
        switch (movementOne) {
            case DragEvent.ACTION_DROP:

                // Wrong item: shows a cross for the reset timer's duration and returns false. The
                // later checks are not reached, because the target is always move_11.
                if (!Image1_Free) {
                    Image_12.setImageResource(R.drawable.cross_mark);
                    startResetTimer();

                    if (view.getId() == R.id.move_11) {
                        return false;
                    }
                }
                // Same wrong-item handling for the second choice.
                if (!Image2_Free) {
                    Image_12.setImageResource(R.drawable.cross_mark);
                    startResetTimer();

                    if (view.getId() == R.id.move_11) {
                        return false;
                    }
                }
                // Same wrong-item handling for the third choice.
                if (!Image3_Free) {
                    Image_12.setImageResource(R.drawable.cross_mark);
                    startResetTimer();

                    if (view.getId() == R.id.move_11) {
                        return false;
                    }
                }
                // Only the fourth item is accepted as the right answer
                if (!Image4_Free) {

                    // The right mark is set before any preference work, and no reset timer is
                    // started to clear it.
                    Image_12.setImageResource(R.drawable.right_mark);

                    // All progress helpers below are handed this one editor, so their puts land in
                    // the same pending edit.
                    SharedPreferences mLevel_done = PreferenceManager.getDefaultSharedPreferences(requireActivity());
                    SharedPreferences.Editor editor = mLevel_done.edit();

                    StringBuilder key1 = PrefixBuilder.start("Level_done_");
                    AmountFormatter.savePreference(key1, nextLevel, editor, "Level");

                    // Each helper returns a StringBuilder that feeds the next call, so these lines
                    // must keep their order.
                    StringBuilder key2 = KeyBuilder.saveKey(editor, "Level_Number", nextLevel, "Level_skip_");

                    StringBuilder key3 = PrefWriter.write(key2, currentLevel, editor, "", "Level_Number_");

                    // Coins are paid only while this per-level flag reads true. It is then written
                    // false, so solving the same level again adds nothing.
                    if (PrefBooleanReader.readPref(key3, currentLevel, mLevel_done, true)) {
                        PrefWriter2.write(PrefixBuilder.start("Level_Number_"), currentLevel, editor, false);

                        // The balance is parsed from the label text and combined with coin_rate on
                        // the label. CoinPlusSaver then stores the label's text as Coin_plus, so
                        // the label has to be updated first.
                        double coin_plus = UiUtils.parseAmount(Coin_plus_view);
                        // coin_rate must be a numeric string resource, or parseDouble throws. The
                        // "###" pattern shows the new total with no decimals.
                        double coin_rate = Double.parseDouble(getString(R.string.coin_rate));
                        DecimalFormat formatter = new DecimalFormat("###");
                        TextView coinView = Coin_plus_view;
                        AmountFormatter.showFormattedSum(coin_plus, coin_rate, formatter, coinView);
                        CoinPlusSaver.save(Coin_plus_view, editor, "Coin_plus");
                        editor.apply();
                    }

                    // A separate prefix keeps the skip bookkeeping guard apart from the coin
                    // guard.
                    StringBuilder key4 = PrefixBuilder.start("skip_Lev_Number_");

                    // Same one-time guard for the skip bookkeeping. Sheet_number is saved only the
                    // first time.
                    if (PrefBooleanReader.readPref(key4, currentLevel, mLevel_done, true)) {
                        PrefWriter2.write(KeyBuilder.saveKey(editor, "Last_Level_Number", nextLevel, "skip_Lev_Number_"),
                                currentLevel, editor, false);
                        editor.putString("Sheet_number", SheetNum);
                        editor.apply();
                    }

                    // Existing fragments are cleared before NextLevelFragment is added into
                    // fragment_place, so the finished level does not stay stacked beneath it.
                    clearFragments();
                    // add rather than replace is used because the container has just been emptied.
                    FragmentTransaction fragmentTransaction = getParentFragmentManager().beginTransaction();
                    fragmentTransaction.add(R.id.fragment_place, new NextLevelFragment());
                    fragmentTransaction.commit();

                    if (view.getId() == R.id.move_11) {
                        break;
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Hands every fragment currently in the parent manager to FragmentHelper. The list is taken
     * once, before the loop.
     */
    public void clearFragments() {
        // This fragment is also in the list, so it is handed to the helper along with the others.
        FragmentManager fragmentManager = getParentFragmentManager();
        List<Fragment> fragmentList = fragmentManager.getFragments();
        for (Fragment fragment : fragmentList) {
            FragmentHelper.removeFragment(getParentFragmentManager(), fragment);
        }
    }

    /**
     * Reads the shown coin count. More than 29 offers a skip (30 is the smallest count that
     * qualifies); 29 or fewer sends the player to Coin_Activity instead.
     */
    public void showSkipDialog() {
        // ck is parsed from the coin label with a "0" builder passed along, so the label must
        // already be filled by onCreateView.
        SharedPreferences mLevel_done = PreferenceManager.getDefaultSharedPreferences(requireActivity());
        StringBuilder Level_Number = PrefixBuilder.start("0");
        double ck = FileInfoReader.parseViewNumber(Coin_plus_view, Level_Number);

        // skip_coin_rate must be a numeric string resource; it is passed to the SKIP handler along
        // with the coin count.
        double ntc = Double.parseDouble(getString(R.string.skip_coin_rate));

        // The threshold is fixed at 29 in code and does not depend on ntc. A label of 30 opens the
        // dialog, and 29 opens the coin screen.
        if (ck > 29) {

            AlertDialog.Builder ab = new AlertDialog.Builder(requireContext());
            ab.setMessage("Do you want to skip this level ?");
            ab.setTitle("Alert !");
            // Not cancelable, so the player must choose SKIP or NO.
            ab.setCancelable(false);
            // SKIP receives the preferences, the balance and the skip cost read above. Both
            // listeners receive this fragment and the number 5.
            ab.setPositiveButton("SKIP", new SaveCoinsClickListener(this, mLevel_done, ck, ntc, 5));
            ab.setNegativeButton("NO", new CancelClickListener(this, 5));
            AlertDialog ap = ab.create();
            ap.show();

        } else {
            // With too few coins no dialog is shown; Coin_Activity opens without animation.
            Intent intent = new Intent(getContext(), Coin_Activity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
        }
    }

    /**
     * Flags are set for any touch action, before the ACTION_DOWN check, so the most recently
     * touched item decides the outcome of the next drop.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        // Ids are compared one by one; a touch on any other view leaves the flags unchanged.
        if (view.getId() == R.id.move_1) {

            Image1_Free = false;
            Image2_Free = true;
            Image3_Free = true;
            Image4_Free = true;

        }
        if (view.getId() == R.id.move_2) {

            Image1_Free = true;
            Image2_Free = false;
            Image3_Free = true;
            Image4_Free = true;
        }
        if (view.getId() == R.id.move_3) {

            Image1_Free = true;
            Image2_Free = true;
            Image3_Free = false;
            Image4_Free = true;
        }
        if (view.getId() == R.id.move_4) {

            Image1_Free = true;
            Image2_Free = true;
            Image3_Free = true;
            Image4_Free = false;
        }

        // A drag starts only on ACTION_DOWN. The clip data is empty, because the drop handler does
        // not read it.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
            // The touched view is passed as local state, but onDrag relies on the flags instead.
            view.startDrag(data, shadowBuilder, view, 0);
            // Returning true consumes ACTION_DOWN. Later events of the same touch set the flags
            // again and then return false.
            return true;
        } else {
            return false;
        }
    }

    /**
     * Plays only while "Sound_Check" is on, which is the default when unset. Each click creates a
     * new player, and MediaReleaseListener frees it when playback ends.
     */
    public void playClickSound() {

        SharedPreferences mClickSound = PreferenceManager.getDefaultSharedPreferences(requireActivity());
        boolean sound_check = mClickSound.getBoolean("Sound_Check", true);

        if (sound_check) {
            // MediaPlayer.create uses the locale-wrapped context, so this must not run before
            // onCreateView sets it.
            MediaPlayer mp = MediaPlayer.create(context, R.raw.sound3);
            mp.setOnCompletionListener(new MediaReleaseListener());
            mp.start();
        }
    }

    /**
     * time_count is parsed as a double and truncated to whole milliseconds; for example "1500.9"
     * gives 1500. When the timer finishes, the result mark is cleared. The one-second tick does
     * nothing.
     */
    public void startResetTimer() {
        long reset_time = (long) Double.parseDouble(getString(R.string.time_count));
        // Every wrong drop starts a new timer. Earlier ones keep running, and each clears Image_12
        // when it ends.
        new CountDownTimer(reset_time, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                // Only the mark is cleared; the choice flags keep the last touched item.
                Image_12.setImageResource(R.drawable.bg_null);
            }
        }.start();
    }
}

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

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.norvozo.brainteaser.Coin_Activity;
import com.norvozo.brainteaser.R;
import com.norvozo.brainteaser.Setting;

import app.coin.LocaleHelper;
import app.fragments.FileInfoReader;
import app.fragments.FragmentHelper;
import app.fragments.PrefBooleanReader;
import app.coin.UiUtils;
import app.level.DialogConfirmListener;
import app.level.ResultClickListener;

import java.text.DecimalFormat;
import app.fragments.ErrorUtil;
import app.fragments.FragmentReplacer;

/**
 * Drag-and-drop matching level: each of six tiles is both a drag source and a drop target, and a
 * matched pair is cleared by removing both images.
 */
public class LevelFragment extends Fragment implements View.OnDragListener, View.OnTouchListener {
    public static final int NONE = 0;
    /**
     * levelNumber, nextLevelNumber and sheetNumber are stored as strings in preferences, so they
     * must stay in step with the keys other levels read.
     */
    public String levelNumber = "73", nextLevelNumber = "74", sheetNumber = "8";
    public ImageView firstMove, secondMove, thirdMove, seventhMove, eighthMove, ninthMove;
    /**
     * A false flag marks the tile currently being dragged; onTouch keeps exactly one flag false at
     * a time.
     */
    public boolean firstDone, secondDone, thirdDone, seventhDone, eighthDone, ninthDone;
    public TextView levelText, coinText, questionText;
    public Context context;
    public Resources resources;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.move_item2, container, false);
        // Saving this level as the back target happens before any view setup, so leaving early
        // still records it.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(f0());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("back_Level_NO", levelNumber);
        editor.apply();
        String language = sharedPreferences.getString("Language_save", "");
        levelText = rootView.findViewById(R.id.level);
        context = LocaleHelper.localize(w(), language);
        resources = context.getResources();

        // The coin field is filled from "Coin_plus" here; when the call returns false the skip
        // dialog opens once and "Skip_Level_false" is set so it does not open again.
        if (!ErrorUtil.setTextAndRead(sharedPreferences.getString("Coin_plus", "0"), coinText = (TextView) rootView.findViewById(R.id.coin_plus), sharedPreferences, "Skip_Level_false", true)) {
            showSkipDialog();
            editor.putBoolean("Skip_Level_false", true);
            editor.apply();
        }

        LinearLayout linearLayout1 = rootView.findViewById(R.id.l1);
        TextView textView1 = rootView.findViewById(R.id.l1_text1);
        ImageView imageView1 = rootView.findViewById(R.id.image_qs);
        questionText = rootView.findViewById(R.id.t_question);

        TextView saveText = rootView.findViewById(R.id.save1);
        ImageView skipLevel = rootView.findViewById(R.id.skip_level);

        skipLevel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playSound();
                showSkipDialog();
            }
        });

        ImageView setting = rootView.findViewById(R.id.setting);
        setting.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playSound();
                Intent intent = new Intent(w(), Setting.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                r0(intent);
            }
        });

        ImageView allLevel = rootView.findViewById(R.id.all_level);
        allLevel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playSound();
                clearFragments();
                FragmentManager fragmentManager = A();
                // Replaces this screen with the level list after the stacked fragments are handed
                // to FragmentHelper.
                FragmentReplacer.replace(new BackStackRecord(fragmentManager), R.id.fragment_place, null, 1);
            }
        });

        firstMove = rootView.findViewById(R.id.move_1);
        secondMove = rootView.findViewById(R.id.move_2);
        thirdMove = rootView.findViewById(R.id.move_3);

        seventhMove = rootView.findViewById(R.id.move_7);
        eighthMove = rootView.findViewById(R.id.move_8);
        ninthMove = rootView.findViewById(R.id.move_9);

        ImageView move11 = rootView.findViewById(R.id.move_11);
        ImageView move12 = rootView.findViewById(R.id.move_12);

        // 80 dp converted to pixels for this display, for example 80 * 2.0 density = 160 px; used
        // as both width and height so tiles are square.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, F().getDisplayMetrics());

        firstMove.getLayoutParams().height = height;
        secondMove.getLayoutParams().height = height;

        thirdMove.getLayoutParams().height = height;
        seventhMove.getLayoutParams().height = height;
        eighthMove.getLayoutParams().height = height;
        ninthMove.getLayoutParams().height = height;
        firstMove.getLayoutParams().width = height;
        secondMove.getLayoutParams().width = height;
        thirdMove.getLayoutParams().width = height;
        seventhMove.getLayoutParams().width = height;
        eighthMove.getLayoutParams().width = height;
        ninthMove.getLayoutParams().width = height;
        firstMove.setImageResource(R.drawable.chatri1);
        secondMove.setImageResource(R.drawable.latter_box1);
        thirdMove.setImageResource(R.drawable.bee1);
        seventhMove.setImageResource(R.drawable.latter1);
        eighthMove.setImageResource(R.drawable.flower1);
        ninthMove.setImageResource(R.drawable.weather1);

        // All flags start true, meaning no tile is being dragged until a touch clears one.
        resetDoneFlags();

        firstMove.setOnTouchListener(this);
        secondMove.setOnTouchListener(this);
        thirdMove.setOnTouchListener(this);
        seventhMove.setOnTouchListener(this);
        eighthMove.setOnTouchListener(this);
        ninthMove.setOnTouchListener(this);

        firstMove.setOnDragListener(this);
        secondMove.setOnDragListener(this);
        thirdMove.setOnDragListener(this);
        seventhMove.setOnDragListener(this);
        eighthMove.setOnDragListener(this);
        ninthMove.setOnDragListener(this);

        String level = resources.getString(R.string.level) + " " + levelNumber;
        levelText.setText(level);
        String question = resources.getString(R.string.match_the_animal_with_the_their_favourite_food);
        questionText.setText(question);

        return rootView;
    }

    /**
     * Runs before every screen change so the old fragments are handled first.
     */
    public void clearFragments() {
        for (Fragment fragment : A().M()) {
            FragmentHelper.removeFragment(A(), fragment);
        }
    }

    /**
     * The level counts as solved only when all six tiles have lost their image, that is, all three
     * pairs are matched.
     */
    public void checkAllPiecesPlaced() {
        if (firstMove.getDrawable() == null && secondMove.getDrawable() == null && thirdMove.getDrawable() == null && seventhMove.getDrawable() == null && eighthMove.getDrawable() == null && ninthMove.getDrawable() == null) {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(f0());
            SharedPreferences.Editor editor = sharedPreferences.edit();

            editor.putString("Level_done_" + nextLevelNumber, "Level");
            editor.putString("Level_Number", nextLevelNumber);
            // Stores an empty string under the skip key for this level after it is solved.
            editor.putString("Level_skip_" + levelNumber, "");

            // Coins are awarded only the first time; the flag is then set to false so replaying
            // gives nothing.
            if (PrefBooleanReader.readPref(new StringBuilder("Level_Number_"), levelNumber, sharedPreferences, true)) {
                editor.putBoolean("Level_Number_" + levelNumber, false);

                // Example: 40 coins shown plus a coin_rate of 10 gives 50; the "###" pattern drops
                // any fraction.
                double coinPlus = UiUtils.parseAmount(coinText);
                double coinValue = Double.parseDouble(I(R.string.coin_rate));
                double sum = coinPlus + coinValue;
                DecimalFormat format = new DecimalFormat("###");
                String totalCoin = format.format(sum);
                coinText.setText(totalCoin);
                editor.putString("Coin_plus", coinText.getText().toString());
                editor.apply();
            }

            if (PrefBooleanReader.readPref(new StringBuilder("skip_Lev_Number_"), levelNumber, sharedPreferences, true)) {
                editor.putString("Last_Level_Number", nextLevelNumber);
                editor.putBoolean("skip_Lev_Number_" + levelNumber, false);
                editor.putString("Sheet_number", sheetNumber);
                editor.apply();
            }

            clearFragments();
            FragmentManager fragmentManager = A();
            UiUtils.addFragment(new BackStackRecord(fragmentManager), R.id.fragment_place, null, 1);

        }
    }

    public void showSkipDialog() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(f0());
        StringBuilder coinValue = new StringBuilder("0");
        // The coin count is read from the displayed text, not from preferences.
        double diamond = FileInfoReader.parseViewNumber(coinText, coinValue);

        double diamondRate = Double.parseDouble(I(R.string.skip_coin_rate));

        // Skipping needs at least 30 coins; with fewer the player is sent to the coin screen.
        if (diamond > 29) {

            AlertDialog.Builder builder = new AlertDialog.Builder(t());
            builder.setMessage("Do you want to skip this level ?");
            builder.setTitle("Alert !");
            builder.setCancelable(false);
            // The positive action receives the current balance and the skip cost so it can charge
            // for the skip.
            builder.setPositiveButton("SKIP", new ResultClickListener(LevelFragment.this, sharedPreferences, diamond, diamondRate, 5));
            builder.setNegativeButton("NO", new DialogConfirmListener(LevelFragment.this, 5));
            AlertDialog alert = builder.create();
            alert.show();
        } else {
            Intent intent = new Intent(w(), Coin_Activity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            r0(intent);
        }

    }

    @Override
    public boolean onDrag(View view, DragEvent dragEvent) {
        int action = dragEvent.getAction();

        switch (action) {
            case DragEvent.ACTION_DROP:

                // A drop is accepted only on the target matching the piece being dragged
                if (!firstDone) {
                    if (view.getId() == R.id.move_1 || view.getId() == R.id.move_2 || view.getId() == R.id.move_3 || view.getId() == R.id.move_7 || view.getId() == R.id.move_8) {
                        return false;
                    } else {
                        // Valid pairs are 1 with 9, 2 with 7 and 3 with 8, checked from both
                        // sides; NONE clears the image so the completion check sees a null
                        // drawable.
                        firstMove.setImageResource(NONE);
                        ninthMove.setImageResource(NONE);
                        checkAllPiecesPlaced();
                        if (view.getId() == R.id.move_9) {
                            break;
                        }
                    }
                }
                if (!secondDone) {

                    if (view.getId() == R.id.move_1 || view.getId() == R.id.move_2 || view.getId() == R.id.move_3 || view.getId() == R.id.move_8 || view.getId() == R.id.move_9) {
                        return false;
                    } else {
                        secondMove.setImageResource(NONE);
                        seventhMove.setImageResource(NONE);
                        checkAllPiecesPlaced();
                        if (view.getId() == R.id.move_7) {
                            break;
                        }
                    }
                }
                if (!thirdDone) {
                    if (view.getId() == R.id.move_1 || view.getId() == R.id.move_2 || view.getId() == R.id.move_3 || view.getId() == R.id.move_7 || view.getId() == R.id.move_9) {
                        return false;
                    } else {
                        thirdMove.setImageResource(NONE);
                        eighthMove.setImageResource(NONE);
                        checkAllPiecesPlaced();
                        if (view.getId() == R.id.move_8) {
                            break;
                        }
                    }
                }
                if (!seventhDone) {
                    if (view.getId() == R.id.move_1 || view.getId() == R.id.move_3 || view.getId() == R.id.move_7 || view.getId() == R.id.move_8 || view.getId() == R.id.move_9) {
                        return false;
                    } else {
                        seventhMove.setImageResource(NONE);
                        secondMove.setImageResource(NONE);
                        checkAllPiecesPlaced();
                        if (view.getId() == R.id.move_2) {
                            break;
                        }
                    }
                }
                if (!eighthDone) {
                    if (view.getId() == R.id.move_1 || view.getId() == R.id.move_2 || view.getId() == R.id.move_7 || view.getId() == R.id.move_8 || view.getId() == R.id.move_9) {
                        return false;
                    } else {
                        eighthMove.setImageResource(NONE);
                        thirdMove.setImageResource(NONE);
                        checkAllPiecesPlaced();
                        if (view.getId() == R.id.move_3) {
                            break;
                        }
                    }
                }
                if (!ninthDone) {
                    if (view.getId() == R.id.move_2 || view.getId() == R.id.move_3 || view.getId() == R.id.move_7 || view.getId() == R.id.move_8 || view.getId() == R.id.move_9) {
                        return false;
                    } else {
                        ninthMove.setImageResource(NONE);
                        firstMove.setImageResource(NONE);
                        checkAllPiecesPlaced();
                        if (view.getId() == R.id.move_1) {
                            break;
                        }
                    }
                }
                break;
        }
        // Any other drag event is accepted so the tiles keep getting drag updates.
        return true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent motionEvent) {

        View view = v;
        // The tile that gets touched becomes the only one whose done flag is false, which tells
        // onDrag which piece is moving.
        if (view.getId() == R.id.move_1) {

            resetDoneFlags();
            firstDone = false;

        }

        if (view.getId() == R.id.move_2) {

            resetDoneFlags();

            secondDone = false;

        }

        if (view.getId() == R.id.move_3) {

            resetDoneFlags();

            thirdDone = false;

        }

        if (view.getId() == R.id.move_7) {

            resetDoneFlags();

            seventhDone = false;

        }

        if (view.getId() == R.id.move_8) {

            resetDoneFlags();

            eighthDone = false;

        }

        if (view.getId() == R.id.move_9) {

            resetDoneFlags();

            ninthDone = false;

        }

        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

            // The clip data is empty; the dragged view goes as local state and the drop is decided
            // only by the flags.
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
            view.startDrag(data, shadowBuilder, view, 0);
            return true;
        } else {
            // Touches other than ACTION_DOWN are not consumed.
            return false;
        }
    }

    public void playSound() {

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(f0());
        if (sharedPreferences.getBoolean("Sound_Check", true)) {
            // A new player is made for every click and frees itself when playback ends.
            MediaPlayer sound = MediaPlayer.create(context, R.raw.sound3);
            sound.setOnCompletionListener(new ReleaseOnCompletion());
            sound.start();
        }
    }

    /**
     * Sets every tile back to not being dragged.
     */
    public void resetDoneFlags() {
        firstDone = true;
        secondDone = true;
        thirdDone = true;
        seventhDone = true;
        eighthDone = true;
        ninthDone = true;
    }
}

/*
 * Runs a matching puzzle of six draggable images in which the player drags each picture onto its
 * partner: slot 1 pairs with slot 9, slot 2 with slot 7, and slot 3 with slot 8. onTouch records
 * which slot a drag started from by clearing that slot's ready flag. onDrag reads those flags at
 * drop time and, when the target is the partner, clears both images. After every match,
 * checkLevelComplete tests whether all six slots are empty and, if so, records progress and coins
 * in the default shared preferences and swaps the fragment. Coin count, language and sound
 * settings come from those same preferences.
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

import app.coin.AmountFormatter;
import app.coin.LocaleHelper;
import app.coin.UiUtils;
import app.fragments.ErrorUtil;
import app.fragments.FileInfoReader;
import app.fragments.FragmentHelper;
import app.fragments.FragmentReplacer;
import app.level.CancelClickListener;
import app.level.SaveCoinsClickListener;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Serves as both the touch and the drag listener for all six slots, so the slot flags are state
 * shared between the two callbacks.
 */
public class MoveLevelFragment2 extends Fragment implements View.OnTouchListener, View.OnDragListener {
    /**
     * Used as the suffix of the per-level preference keys and shown in the title, while
     * nextLevelId is the value recorded as done and current once the puzzle is solved.
     */
    public String levelId =  "62";
    public String nextLevelId = "63";
    /**
     * Written to the "Sheet_number" preference only on the first solve tracked by the
     * skip_Lev_Number_ key.
     */
    public String sheetNumber = "7";
    public TextView levelText, coinText, questionText;
    public Context context;
    public Resources resources;
    public ImageView moveSlot1;
    public ImageView moveSlot2;
    public ImageView moveSlot3;
    public ImageView moveSlot7;
    public ImageView moveSlot8;
    public ImageView moveSlot9;
    /**
     * Each flag is true except the one for the slot currently being dragged; all true means no
     * drag source is recorded.
     */
    public boolean slot1Ready,slot2Ready, slot3Ready, slot7Ready, slot8Ready, slot9Ready;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater liv, ViewGroup db, Bundle sb) {
        View view = liv.inflate(R.layout.move_item2, db, false);

        // Records this level as the one to return to before any other setup.
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(f0());
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("back_Level_NO", levelId);
        editor.apply();

        String language = sharedPref.getString("Language_save", "");

        levelText = view.findViewById(R.id.level);
                // Localised context whose resources supply the level and question strings;
                // playClickSound also plays through it, so sounds depend on onCreateView having
                // run first.
                context = LocaleHelper.applyLanguage(w(),language);
                resources = context.getResources();

            // coinText is assigned while the argument list is evaluated, before the call runs,
            // which matters because showSkipDialog on the next line parses that view. When the
            // call returns false, the skip dialog opens and Skip_Level_false is stored as true.
            if (!ErrorUtil.setTextAndRead(sharedPref.getString("Coin_plus", "0"), coinText = view.findViewById(R.id.coin_plus), sharedPref, "Skip_Level_false", true)) {
            showSkipDialog();
            editor.putBoolean("Skip_Level_false", true);
            editor.apply();
        }
        LinearLayout l1 =  view.findViewById(R.id.l1);
        TextView l1_text1 =  view.findViewById(R.id.l1_text1);
        ImageView image_qs =  view.findViewById(R.id.image_qs);
        questionText =  view.findViewById(R.id.t_question);

        TextView save1 =  view.findViewById(R.id.save1);

        // The skip button plays the click sound and opens the same skip flow as above.
        ImageView s_l =  view.findViewById(R.id.skip_level);
        s_l.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                playClickSound();
                showSkipDialog();

            }
        });
        ImageView setting =  view.findViewById(R.id.setting);
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                playClickSound();
                Intent i = new Intent(w(), Setting.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(i);
            }
        });
        // Clears every fragment before handing R.id.fragment_place to FragmentReplacer.
        ImageView a_level =  view.findViewById(R.id.all_level);
        a_level.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                playClickSound();
                removeAllFragments();
                FragmentManager fragmentManager = A();
                FragmentReplacer.replace(new BackStackRecord(fragmentManager), R.id.fragment_place, null, 1);
            }
        });
        moveSlot1 = view.findViewById(R.id.move_1);
        moveSlot2 = view.findViewById(R.id.move_2);
        moveSlot3 = view.findViewById(R.id.move_3);
        moveSlot7 = view.findViewById(R.id.move_7);
        moveSlot8 = view.findViewById(R.id.move_8);
        moveSlot9 = view.findViewById(R.id.move_9);
        ImageView moveWeight11 = view.findViewById(R.id.move_11);
        ImageView moveWeight12 = view.findViewById(R.id.move_12);
        // Converts 80 dp to pixels for the current density: at density 2.0 this gives 160, and the
        // int cast drops any fraction, so every slot becomes a 160 by 160 square.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, F().getDisplayMetrics());
        moveSlot1.getLayoutParams().height = px;
        moveSlot2.getLayoutParams().height = px;
        moveSlot3.getLayoutParams().height = px;
        moveSlot7.getLayoutParams().height = px;
        moveSlot8.getLayoutParams().height = px;
        moveSlot9.getLayoutParams().height = px;
        moveSlot1.getLayoutParams().width = px;
        moveSlot2.getLayoutParams().width = px;
        moveSlot3.getLayoutParams().width = px;
        moveSlot7.getLayoutParams().width = px;
        moveSlot8.getLayoutParams().width = px;
        moveSlot9.getLayoutParams().width = px;
        // Pairs by drawable: banana2 (1) with mokey_pic1 (9), rbat1 (2) with gajara1 (7), and
        // mouse1 (3) with mouse_food (8); onDrag hard-codes these pairings by slot id.
        moveSlot1.setImageResource(R.drawable.banana2);
        moveSlot2.setImageResource(R.drawable.rbat1);
        moveSlot3.setImageResource(R.drawable.mouse1);
        moveSlot7.setImageResource(R.drawable.gajara1);
        moveSlot8.setImageResource(R.drawable.mouse_food);
        moveSlot9.setImageResource(R.drawable.mokey_pic1);

        // Starts with no recorded drag source, so a drop that arrives before any touch reaches the
        // last branch of onDrag and returns true without clearing anything.
        resetSlotFlags();
        // Every slot is both a drag source and a drop target, and this fragment handles both
        // roles.
        moveSlot1.setOnTouchListener(this);
        moveSlot2.setOnTouchListener(this);
        moveSlot3.setOnTouchListener(this);
        moveSlot7.setOnTouchListener(this);
        moveSlot8.setOnTouchListener(this);
        moveSlot9.setOnTouchListener(this);
        moveSlot1.setOnDragListener(this);
        moveSlot2.setOnDragListener(this);
        moveSlot3.setOnDragListener(this);
        moveSlot7.setOnDragListener(this);
        moveSlot8.setOnDragListener(this);
        moveSlot9.setOnDragListener(this);

        TextView level3 = levelText;
        StringBuilder levelData = new StringBuilder();
        levelData.append(resources.getString(R.string.level)).append(" ");
        // Shows the localised level string, a space and levelId, for example the level word
        // followed by 62.
        level3.setText(levelData.toString() + levelId);

        TextView question = questionText;
        StringBuilder qData = new StringBuilder();
        qData.append(resources.getString(R.string.match_the_animal_with_the_their_favourite_food)).append("");
        question.setText(qData.toString());

        return view;
    }

    /**
     * Acts only on ACTION_DROP; every other drag event returns true so the slots keep receiving
     * the drag. The view argument is the drop target, while the single false flag identifies the
     * source. Each block checks one source and accepts only its partner. For example, a drag from
     * slot 2 dropped on move_7 clears slots 2 and 7 and checks completion, while the same drag
     * dropped on any other slot returns false and changes nothing.
     */
    @Override
    public boolean onDrag(View view, DragEvent dragEvent) {
        if (dragEvent.getAction() != DragEvent.ACTION_DROP) {
            return true;
        }

        // Source is slot 1: the excluded ids leave move_9 as the only listening target that gets
        // past this test.
        if (!slot1Ready) {
            if (!(view.getId() == R.id.move_1 || view.getId() == R.id.move_2 || view.getId() == R.id.move_3 || view.getId() == R.id.move_7 || view.getId() == R.id.move_8)) {
                ImageView imageView = moveSlot1;
                // Setting resource 0 leaves getDrawable() returning null, which is the empty state
                // checkLevelComplete tests for.
                imageView.setImageResource(0);
                ImageView imageView2 = moveSlot9;
                imageView2.setImageResource(0);
                checkLevelComplete();
                if (view.getId() == R.id.move_9) {
                    return true;
                }
            } else {
                return false;
            }
        }

        // Source is slot 2; only move_7 passes.
        if (!slot2Ready) {
            if (!(view.getId() == R.id.move_1 || view.getId() == R.id.move_2 || view.getId() == R.id.move_3 || view.getId() == R.id.move_8 || view.getId() == R.id.move_9)) {
                ImageView imageView3 = moveSlot2;
                imageView3.setImageResource(0);
                ImageView imageView4 = moveSlot7;
                imageView4.setImageResource(0);
                checkLevelComplete();
                if (view.getId() == R.id.move_7) {
                    return true;
                }
            } else {
                return false;
            }
        }

        // Source is slot 3; only move_8 passes.
        if (!slot3Ready) {
            if (!(view.getId() == R.id.move_1 || view.getId() == R.id.move_2 || view.getId() == R.id.move_3 || view.getId() == R.id.move_7 || view.getId() == R.id.move_9)) {
                ImageView imageView5 = moveSlot3;
                imageView5.setImageResource(0);
                ImageView imageView6 = moveSlot8;
                imageView6.setImageResource(0);
                checkLevelComplete();
                if (view.getId() == R.id.move_8) {
                    return true;
                }
            } else {
                return false;
            }
        }

        // Source is slot 7, the reverse direction of the slot 2 pair; only move_2 passes.
        if (!slot7Ready) {
            if (!(view.getId() == R.id.move_1 || view.getId() == R.id.move_3 || view.getId() == R.id.move_7 || view.getId() == R.id.move_8 || view.getId() == R.id.move_9)) {
                ImageView imageView7 = moveSlot7;
                imageView7.setImageResource(0);
                ImageView imageView8 = moveSlot2;
                imageView8.setImageResource(0);
                checkLevelComplete();
                if (view.getId() == R.id.move_2) {
                    return true;
                }
            } else {
                return false;
            }
        }

        // Source is slot 8; only move_3 passes.
        if (!slot8Ready) {
            if (!(view.getId() == R.id.move_1 || view.getId() == R.id.move_2 || view.getId() == R.id.move_7 || view.getId() == R.id.move_8 || view.getId() == R.id.move_9)) {
                ImageView imageView9 = moveSlot8;
                imageView9.setImageResource(0);
                ImageView imageView10 = moveSlot3;
                imageView10.setImageResource(0);
                checkLevelComplete();
                if (view.getId() == R.id.move_3) {
                    return true;
                }
            } else {
                return false;
            }
        }

        // All flags being true here means no source was recorded, so the drop is accepted with no
        // change.
        if (slot9Ready) {
            return true;
        }
        // Source is slot 9; only a drop on move_1 clears the pair.
        if (view.getId() == R.id.move_2 || view.getId() == R.id.move_3 || view.getId() == R.id.move_7 || view.getId() == R.id.move_8 || view.getId() == R.id.move_9) {
            return false;
        }
        ImageView imageView11 = moveSlot9;
        imageView11.setImageResource(0);
        ImageView imageView12 = moveSlot1;
        imageView12.setImageResource(0);

        checkLevelComplete();
        if (view.getId() == R.id.move_1) {
            return true;
        }
        return true;
    }

    @Override
    public boolean onTouch(View view, MotionEvent me) {

        if (view.getId() == R.id.move_1) {
            resetSlotFlags();
            slot1Ready = false;
        }
        if (view.getId() == R.id.move_2) {
            resetSlotFlags();
            slot2Ready = false;
        }
        if (view.getId() == R.id.move_3) {
            resetSlotFlags();
            slot3Ready = false;
        }
        if (view.getId() == R.id.move_7) {
            resetSlotFlags();
            slot7Ready = false;
        }
        if (view.getId() == R.id.move_8) {
            resetSlotFlags();
            slot8Ready = false;
        }
        if (view.getId() == R.id.move_9) {
            resetSlotFlags();
            slot9Ready = false;
        }

        // The touched view is passed as the local state and also supplies the drag shadow; the
        // clip data is empty because onDrag relies on the flags instead.
        if (me.getAction() == MotionEvent.ACTION_DOWN) {

            // Starts the drag of data
            view.startDrag(ClipData.newPlainText("", ""), new View.DragShadowBuilder(view), view, 0);

            return true;

        }
        return false;
    }

    /**
     * Clears any source mark; onTouch calls this before marking a new source, so at most one flag
     * is ever false.
     */
    public final void resetSlotFlags() {
        slot1Ready = true;
        slot2Ready = true;
        slot3Ready = true;
        slot7Ready = true;
        slot8Ready= true;
        slot9Ready = true;
    }


    /**
     * Passes each fragment from the list returned by A().M() to FragmentHelper.removeFragment.
     */
    public final void removeAllFragments() {
        List<Fragment> fragments = A().M();
        for (Fragment fragment : fragments) {
            FragmentHelper.removeFragment(A(), fragment);
        }
    }

    /**
     * Reads the coin total from coinText through FileInfoReader, with "0" supplied in the builder.
     * A total above 29 opens a dialog that cannot be cancelled, whose SKIP button hands the count
     * and the skip_coin_rate value to SaveCoinsClickListener. For example, 30 coins shows the
     * dialog, while 29 opens Coin_Activity instead.
     */
    public final void showSkipDialog() {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(f0());
        StringBuilder sb = new StringBuilder();
        String coin = "0";
        sb.append(coin);
        double coin_num = FileInfoReader.parseViewNumber(coinText, sb);
        // Double.parseDouble throws NumberFormatException if skip_coin_rate is not numeric.
        double skip_coin = Double.parseDouble(getString(R.string.skip_coin_rate));
        if (coin_num > 29) {
            AlertDialog.Builder builder = new AlertDialog.Builder(t());
            builder.setMessage("Do you want to skip this level ?");
            builder.setTitle("Alert !");
            builder.setCancelable(false);
            builder.setPositiveButton("SKIP", new SaveCoinsClickListener(this, sharedPref, coin_num, skip_coin, 4));
            builder.setNegativeButton("NO", new CancelClickListener(this, 4));
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        } else {
            Intent i = new Intent(w(), Coin_Activity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(i);
        }
    }

    /**
     * Does nothing until all six slots are empty, meaning all three pairs are matched. It then
     * marks nextLevelId as done and current and sets Level_skip_ for this level to an empty
     * string. The two flags that default to true make the coin award and the Last_Level_Number and
     * Sheet_number writes happen only on the first solve.
     */
    public final void checkLevelComplete() {
        if (moveSlot1.getDrawable() == null && moveSlot2.getDrawable() == null && moveSlot3.getDrawable() == null && moveSlot7.getDrawable() == null && moveSlot8.getDrawable() == null && moveSlot9.getDrawable() == null) {

            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(f0());
            SharedPreferences.Editor preferencesEditor = sharedPreferences.edit();
            preferencesEditor.putString("Level_done_" + nextLevelId, "Level");
            preferencesEditor.putString("Level_Number", nextLevelId);
            preferencesEditor.putString("Level_skip_" + levelId, "");
            // Defaults to true, so the reward branch runs once; storing false blocks a second
            // award on replay.
            if (sharedPreferences.getBoolean("Level_Number_" + levelId, true)) {

                preferencesEditor.putBoolean("Level_Number_" + levelId, false);
                final double coin_num = UiUtils.parseAmount(coinText);
                final double plus_coin_num = Double.parseDouble(getString(R.string.coin_rate));
                // The "###" pattern prints no fraction digits, so a value such as 125.0 shows as
                // "125".
                DecimalFormat formatter = new DecimalFormat("###");
                AmountFormatter.showFormattedSum(coin_num, plus_coin_num, formatter, coinText);
                String coin = coinText.getText().toString();
                // The formatted text read back from coinText, not the double, is what gets stored.
                preferencesEditor.putString("Coin_plus", coin);
                preferencesEditor.apply();
            }
            if (sharedPreferences.getBoolean("skip_Lev_Number_" + levelId, true)) {
                preferencesEditor.putString("Last_Level_Number", nextLevelId);
                preferencesEditor.putBoolean("skip_Lev_Number_" + levelId, false);
                preferencesEditor.putString("Sheet_number", sheetNumber);
                preferencesEditor.apply();
            }
            // Fragments are cleared before a new one is added to R.id.fragment_place.
            removeAllFragments();

            FragmentManager fragmentManager = A();
            UiUtils.addFragment(new BackStackRecord(fragmentManager), R.id.fragment_place, null, 1);
        }

    }

    /**
     * Plays sound3 only when Sound_Check is true, which is the default. Each click creates its own
     * MediaPlayer, which ReleaseOnCompletionListener frees when playback ends.
     */
    public final void playClickSound() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(f0());

        boolean isSoundOn = sharedPreferences.getBoolean("Sound_Check", true);

        if (isSoundOn) {
            final MediaPlayer mp = MediaPlayer.create(context, R.raw.sound3);
            mp.setOnCompletionListener(new ReleaseOnCompletionListener());
            mp.start();

        }
    }
}

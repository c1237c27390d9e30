/*
 * Dialog button handler shared by several level screens. The kind chosen at construction decides
 * which screen class the stored fragment is cast to, and every click cancels the dialog and then
 * plays that screen's click sound. kind and fragment must be built together to match, or the cast
 * throws ClassCastException when the button is pressed.
 */
package app.fragments;

import android.content.DialogInterface;

import androidx.fragment.app.m;

import app.level5.KeyboardQuestionFragment;
import app.level6.SpotDifferenceFragment;
import app.level7.QuestionFragment;
import app.quiz2.LevelFragment3;

public final class DialogCloseListener implements DialogInterface.OnClickListener {
    /**
     * Picks the onClick branch: 0 to 6 each name one screen class, and any other value, negative
     * ones included, falls to the LevelFragment3 branch.
     */
    public final int kind;
    public final m fragment;

    public DialogCloseListener(m fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                app.level2.QuestionFragment2 levelFragment = (app.level2.QuestionFragment2) this.fragment;
                // Cancel comes before the sound in every branch, so a failing sound call still
                // leaves the dialog closed.
                dialogInterface.cancel();
                levelFragment.playClickSound();
                return;
            case 1:
                app.level.QuestionFragment2 levelFragment2 = (app.level.QuestionFragment2) this.fragment;
                dialogInterface.cancel();
                levelFragment2.playClickSound();
                return;
            case 2:
                app.level2.QuestionFragment5 levelFragment3 = (app.level2.QuestionFragment5) this.fragment;
                dialogInterface.cancel();
                levelFragment3.playClickSound();
                return;
            case 3:
                app.level4.LevelFragment levelFragment4 = (app.level4.LevelFragment) this.fragment;
                dialogInterface.cancel();
                levelFragment4.playClickSound();
                return;
            case 4:
                KeyboardQuestionFragment keyboardQuestionFragment = (KeyboardQuestionFragment) this.fragment;
                dialogInterface.cancel();
                keyboardQuestionFragment.playClickSound();
                return;
            case 5:
                SpotDifferenceFragment spotDifferenceFragment = (SpotDifferenceFragment) this.fragment;
                dialogInterface.cancel();
                spotDifferenceFragment.playClickSound();
                return;
            case 6:
                QuestionFragment questionFragment = (QuestionFragment) this.fragment;
                dialogInterface.cancel();
                questionFragment.playClickSound();
                return;
            default:
                LevelFragment3 mainActivity = (LevelFragment3) this.fragment;
                dialogInterface.cancel();
                mainActivity.playClickSound();
                return;
        }
    }
}

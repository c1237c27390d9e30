package app.level;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

public final class DialogConfirmListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Fragment owner;

    @Override  // android.content.DialogInterface$OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // kind selects the fragment type that owns the dialog
        switch (this.kind) {
            case 0: {
                QuestionFragment questionFragment = (QuestionFragment) this.owner;
                dialogInterface.cancel();
                questionFragment.playClickSound();
                return;
            }
            case 1: {
                app.levelpack2.QuestionFragment questionFragment = (app.levelpack2.QuestionFragment) this.owner;
                dialogInterface.cancel();
                questionFragment.playClickSound();
                return;
            }
            case 2: {
                app.levelpack3.QuestionFragment questionFragment = (app.levelpack3.QuestionFragment) this.owner;
                dialogInterface.cancel();
                questionFragment.playClickSound();
                return;
            }
            case 3: {
                app.levelpack4.QuestionFragment questionFragment = (app.levelpack4.QuestionFragment) this.owner;
                dialogInterface.cancel();
                questionFragment.playClickSound();
                return;
            }
            case 4: {
                app.levelpack6.QuestionFragment questionFragment = (app.levelpack6.QuestionFragment) this.owner;
                dialogInterface.cancel();
                questionFragment.playClickSound();
                return;
            }
            case 5: {
                app.levelpack8.QuestionFragment questionFragment = (app.levelpack8.QuestionFragment) this.owner;
                dialogInterface.cancel();
                questionFragment.playClickSound();
                return;
            }
            default: {
                app.levelpack9.QuestionFragment questionFragment = (app.levelpack9.QuestionFragment) this.owner;
                dialogInterface.cancel();
                questionFragment.playClickSound();
                return;
            }
        }
    }

    public DialogConfirmListener(Fragment fragment, int i) {
        this.kind = i;
        this.owner = fragment;
    }
}

/*
 * After the given delay, clears the level's answer display by setting the image to bg_null and
 * emptying the first text field; ticks are ignored.
 */
package app.level2;

import android.os.CountDownTimer;

import com.norvozo.brainteaser.R;

public final class WrongAnswerTimer6 extends CountDownTimer    
{
	public final LevelFragment fragment;
 public WrongAnswerTimer6 (LevelFragment level,long millisInFuture)
 { 
     super(millisInFuture, 1000);
     fragment=level;

 }



 @Override
 public void onFinish()
 {
	 fragment.image.setImageResource(R.drawable.bg_null);
	 fragment.edittext1.setText("");
 }



 @Override
 public void onTick(long millisUntilFinished)
 {
 }   
}

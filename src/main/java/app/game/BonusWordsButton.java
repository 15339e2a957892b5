/*
 * A round button that, when released, gathers the bonus words of this session and starts
 * BonusWordsActivity with them. Each index in session.savedIndices is turned into text through
 * gameView.wordList, and the resulting list travels in the intent's extras bundle.
 */
package app.game;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.MotionEvent;

import valbetix.android.sinhalawordshuffle.BonusWordsActivity;
import valbetix.android.sinhalawordshuffle.GameView;

import java.util.ArrayList;

/**
 * The label is the bonus-word count taken at construction. Releasing the button opens
 * BonusWordsActivity.
 */
public class BonusWordsButton extends CircleButton {

    public GameView gameView;

    public BonusWordsButton(GameView gameView, float centerX, float centerY, float radius, Paint[] paints){
        super(centerX, centerY, radius, String.valueOf(gameView.session.savedIndices.size()), paints);
        this.gameView = gameView;
    }

    @Override
    public void onTouch(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_UP:
                // pressed is read before it is cleared below and by super.onTouch. So only a press
                // that began inside the circle and was not cancelled by moving out opens the list.
                if (pressed){
                    ArrayList<String> words = new ArrayList<>();
                    for (int bonusIndex : gameView.session.savedIndices){
                        String newWord = gameView.wordList.get(bonusIndex).toString();
                        words.add(newWord);
                    }
                    // The intent is built with the application context, while the view's own
                    // context starts it.
                    Intent bonusWordsIntent = new Intent(gameView.getContext().getApplicationContext(), BonusWordsActivity.class);
                    Bundle bundle = new Bundle();
                    // The words are passed in savedIndices order under the key BonusWords.
                    bundle.putStringArrayList("BonusWords", words);
                    bonusWordsIntent.putExtras(bundle);
                    gameView.getContext().startActivity(bonusWordsIntent);
                }
                pressed = false;
        }
        super.onTouch(e);
    }
}

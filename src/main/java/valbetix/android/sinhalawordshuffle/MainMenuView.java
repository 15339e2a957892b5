/*
 * Draws the main menu surface and handles touches on it: six letter tiles, a central circle that
 * opens GameActivity, and sign-in and highscores buttons. surfaceCreated sizes everything from the
 * view width and builds paints, tiles and buttons in their starting positions. surfaceChanged then
 * starts a RedrawThread, animates the tiles and buttons into place and grows the circle with a
 * CircleGrowThread. surfaceDestroyed stops the circle and joins the draw thread. onTouchEvent runs
 * actions on release before it updates the pressed flags, so an element acts only if it is still
 * pressed when the finger lifts.
 */
package valbetix.android.sinhalawordshuffle;

import androidx.core.content.res.ResourcesCompat;

import app.lib.base.common.graphics.util.PaintUtils;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import c.c.b.b.h.c_2;
import c.c.b.b.h.d_2;
import c.c.b.b.l.g;
import c.c.b.b.l.i;
import c.c.b.b.l.s;
import c.c.b.b.l.u;
import c.c.b.b.l.x;
import c.c.b.b.l.y;

import app.game.CircleGrowThread;
import app.game.MainMenuCircle;
import app.game.TileButton;
import app.game.GameProgress;
import app.game.SignOutListener;
import app.game.MenuLeaderboardLauncher;
import app.game.RedrawThread;

import java.util.concurrent.Executor;

public class MainMenuView extends SurfaceView implements SurfaceHolder.Callback{
    /**
     * Captured in surfaceCreated from getWidth and getHeight; surfaceChanged positions elements
     * with these, not with its own width and height arguments.
     */
    public int viewWidth, viewHeight;
    public MainMenuActivity activity;
    public RedrawThread drawThread;
    /**
     * Both arrays come from PaintUtils.createPaints, and only indices 2 and 5 get a typeface, set
     * in surfaceCreated.
     */
    public Paint grayPaints[], accentPaints[];
    public TileButton tiles[];
    public MainMenuCircle circle;
    public TileButton signInButton, highscoresButton;
    public GameProgress gameState;
    public float tileSize, strokeWidth, padding;

    public MainMenuView(Context context, AttributeSet attrs){
        super(context,attrs);
        SurfaceHolder holder = getHolder();
        holder.addCallback(this);
        // A SurfaceView skips onDraw by default; clearing willNotDraw lets the onDraw below run.
        setWillNotDraw(false);
    }

    public void setActivity(MainMenuActivity act){
        activity = act;
    }

    public void setGameState(GameProgress s){
        gameState = s;
    }

    @Override
    public void onDraw(Canvas canvas){
        super.onDraw(canvas);
        int i;
        // tiles, circle and both buttons exist only after surfaceCreated, so onDraw depends on it
        // having run.
        for(i = 0; i < 6; i++){
            tiles[i].draw(canvas);
        }

        // The unpressed state uses circle paints 0 to 2 and the pressed state uses 3 to 5; the
        // label is drawn only while showText is set.
        if(!circle.pressed){
            canvas.drawCircle(circle.centerX, circle.centerY, circle.radius, circle.paints[0]);
            canvas.drawCircle(circle.centerX, circle.centerY, circle.radius, circle.paints[1]);
            if(circle.showText){
                canvas.drawText(circle.text,circle.centerX,circle.centerY - circle.textOffset,circle.paints[2]);
            }
        }else{
            canvas.drawCircle(circle.centerX, circle.centerY, circle.radius, circle.paints[3]);
            canvas.drawCircle(circle.centerX, circle.centerY, circle.radius, circle.paints[4]);
            if(circle.showText){
                canvas.drawText(circle.text,circle.centerX,circle.centerY - circle.textOffset,circle.paints[5]);
            }
        }
        // The inner disc and the arc are drawn in both states; the arc starts at -90 degrees, the
        // top, and sweeps clockwise by sweepAngle, which surfaceChanged resets to 0.
        canvas.drawCircle(circle.centerX, circle.centerY, circle.innerRadius, circle.innerPaint);
        canvas.drawArc(circle.arcBounds, -90, circle.sweepAngle, false, circle.arcPaint);

        signInButton.draw(canvas);
        highscoresButton.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event){
        float ex = event.getX();
        float ey = event.getY();
        // The pressed flags are read here, on ACTION_UP, before the code below clears them, so a
        // release inside a pressed element triggers its action.
        if(event.getAction() == MotionEvent.ACTION_UP){
            if(circle.pressed){
                Bundle bundle;
                Intent intent = new Intent(this.getContext().getApplicationContext(),GameActivity.class);
                // The fade-in and fade-out animations reach the new activity through the options
                // bundle.
                ActivityOptions options = ActivityOptions.makeCustomAnimation(this.getContext(), android.R.anim.fade_in,android.R.anim.fade_out);
                bundle = options.toBundle();
                getContext().startActivity(intent, bundle);

            }
            if(signInButton.pressed){
                // With no account, the interactive sign-in intent is started under request code
                // 3754, which MainMenuActivity.onActivityResult handles; with an account, the
                // client's f() result gets a SignOutListener scoped to the activity.
                if(activity.account == null){
                    c.c.b.b.b.a.d.b_2 signInClient = a.a.b.b.a_2.T(activity,activity.signInOptions);
                    Intent intent = signInClient.e();
                    activity.startActivityForResult(intent,3754);
                }else{
                    a.a.b.b.a_2.T(activity,activity.signInOptions).f().a(activity, new SignOutListener(activity));
                }
            }
            if(highscoresButton.pressed){
                // The leaderboard intent task for the leaderboard_word_score id gets a
                // MenuLeaderboardLauncher listener on executor i.a before taskImpl.g() is called;
                // without an account only a toast is shown.
                if(activity.account != null){
                    d_2 client = c_2.a(activity,activity.account);
                    String id = activity.getString(R.string.leaderboard_word_score);
                    g<Intent> intentTask = ((c.c.b.b.i.h.f) client).e(id);
                    x taskImpl = (x)intentTask;
                    MenuLeaderboardLauncher launcher = new MenuLeaderboardLauncher(activity);
                    Executor executor = i.a;
                    u listenerQueue = taskImpl.b;
                    y.a(executor);
                    listenerQueue.b(new s<>(executor,launcher));
                    taskImpl.g();
                }else{
                    Context context = activity;
                    CharSequence text = "Please sign-in to view global highscores.";
                    int duration = Toast.LENGTH_SHORT;
                    Toast.makeText(context, text, duration).show();
                }
            }
        }
        // the circle stays pressed only while the touch remains inside it
        int circleAction = event.getAction();
        if(circleAction == MotionEvent.ACTION_DOWN){
            circle.pressed = circle.contains(ex,ey);
        }else if(circleAction == MotionEvent.ACTION_UP){
            circle.pressed = false;
        }else if(circleAction == MotionEvent.ACTION_MOVE){
            // A move keeps the press only while the point stays inside; sliding out clears it, and
            // sliding back in does not restore it until the next ACTION_DOWN.
            circle.pressed = circle.pressed && circle.contains(ex,ey);
        }
        // The buttons update their own pressed state here, after their actions above have already
        // been checked.
        signInButton.onTouch(event);
        highscoresButton.onTouch(event);
        // Returning true for every event, including ACTION_DOWN, keeps the rest of the gesture
        // coming to this view.
        return true;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height){
        // The intro runs only when no draw thread exists or the last one has stopped, so a later
        // surface change while drawing does not replay it.
        if(drawThread == null || !drawThread.running){
            drawThread = new RedrawThread(this);
            drawThread.start();
            for(int i = 0; i < 6; i++){
                // Tile i is centred at w/2 + (i-2.5)*tileSize, which places the six tiles side by
                // side around the middle. With width 1000 and tileSize 120, tile 0 sits at 200 and
                // tile 5 at 800. A y of -tileSize/2 puts them just above the top edge.
                tiles[i].setCenter(viewWidth*0.5f + (i-2.5f)*tileSize,tileSize*-0.5f);
            }
            for(int i = 0; i < 6; i++){
                // Each tile targets 15% of the height; the fourth argument grows by 50 per tile,
                // from 400 for tile 0 to 650 for tile 5.
                tiles[i].animateTo(viewWidth*0.5f + (i-2.5f)*tileSize,viewHeight*0.15f,300,i*50+400);
            }
            signInButton.animateTo(viewWidth*0.5f,viewHeight*0.75f,300,400);
            highscoresButton.animateTo(viewWidth*0.5f,viewHeight*0.85f,300,400);
            // The circle is reset to radius 1 and an empty arc before CircleGrowThread starts
            // working on it.
            circle.radius = 1f;
            circle.sweepAngle = 0f;
            CircleGrowThread growThread = new CircleGrowThread(circle,400,300);
            growThread.start();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder){
        viewWidth = getWidth();
        viewHeight = getHeight();
        Typeface normalFont = ResourcesCompat.getFont(this.getContext(),R.font.cutive);
        Typeface sinhalaFont = ResourcesCompat.getFont(this.getContext(),R.font.sinhala_seth_prod);

        // Every size follows the width: width 1000 gives tileSize 120, strokeWidth 80 and padding
        // 24.
        tileSize = 0.12f*viewWidth;
        strokeWidth = 0.08f*viewWidth;
        padding = 0.2f*tileSize;
        // initialize paints
        grayPaints = PaintUtils.createPaints(Color.LTGRAY,Color.DKGRAY,
                Color.DKGRAY,Color.DKGRAY,Color.LTGRAY,Color.LTGRAY,0.035f*viewWidth);
        grayPaints[2].setTypeface(normalFont);
        grayPaints[5].setTypeface(normalFont);
        accentPaints = PaintUtils.createPaints(getContext().getResources().getColor(R.color.tile_translucent_light),Color.DKGRAY,
                Color.DKGRAY,getContext().getResources().getColor(R.color.tile_translucent_light),Color.DKGRAY,Color.DKGRAY,strokeWidth);
        accentPaints[2].setTypeface(sinhalaFont);
        accentPaints[5].setTypeface(sinhalaFont);

        tiles = new TileButton[6];
        // One string per tile, in the same left-to-right order as the six positions.
        String[] menuWords = {"\u0db4", "\u0daf", "\u0db4\u0dd9", "\u0dbb", "\u0dc5\u0dd2", "\u0dba"};
        for(int i = 0; i < 6; i++){
            tiles[i] = new TileButton(viewWidth*0.5f + (i-2.5f)*tileSize,tileSize*-0.5f
                    ,tileSize,tileSize,padding, menuWords[i],
                    accentPaints,0,0,null,0,0);
        }

        circle = new MainMenuCircle(this);
        float widthDividedBy2 = tileSize*0.5f;
        Bitmap googleIcon = BitmapFactory.decodeResource(getResources(), R.drawable.google_light);
        int iconSize = (int)tileSize;
        googleIcon = Bitmap.createScaledBitmap(googleIcon, iconSize, iconSize, true);

        // Buttons are 40% of the width and iconOffset is -(textWidth - tileSize)/2; width 1000
        // gives textWidth 400, tileSize 120 and an offset of -140.
        float textWidth = this.viewWidth*0.4f;
        float iconOffset = (textWidth - tileSize)*-0.5f;
        // initialize buttons
        String text = getResources().getString(R.string.sign_in);
        // The label is fixed from activity.account at creation, which is why setActivity must come
        // first; onLoggedIn relabels the button later.
        if(activity.account != null){
            text = getResources().getString(R.string.sign_out);
        }
        // Buttons start off-screen, at -0.2w and 1.2w, and slide in through animateTo in
        // surfaceChanged.
        signInButton = new TileButton(viewWidth*-0.2f,viewHeight*0.75f,textWidth,tileSize,padding,
                text,grayPaints,widthDividedBy2,0,googleIcon,iconOffset,0);
        Bitmap highIcon = BitmapFactory.decodeResource(getResources(),R.drawable.podium);
        iconSize = (int)tileSize;
        highIcon = Bitmap.createScaledBitmap(highIcon, iconSize, iconSize, true);
        highscoresButton = new TileButton(viewWidth*1.2f,viewHeight*0.85f,textWidth,tileSize,padding,
                "Highscores",grayPaints,widthDividedBy2,0,highIcon,iconOffset,0);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder){
        // Joining waits for the draw loop to finish, so it no longer touches the surface once this
        // callback returns; an interrupt just ends the wait.
        circle.running = false;
        if(drawThread != null && drawThread.running){
            drawThread.running = false;
            try{
                drawThread.join();
            }catch(InterruptedException e){
            }
        }
    }
}

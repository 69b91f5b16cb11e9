/*
 * Static helpers for a bubble game with split, alphabetic and sum modes: they build each mode's
 * bubbles, draw digit or letter images, test whether a round is solved, and share an image. Each
 * NewGame method reads the level from the AppVars application object and decodes the bubble and
 * drop drawables. It then creates Bubble objects that all get the same start rectangle just below
 * the view and stores them and fresh top bars in AppVars. After that it starts the star counter
 * and the music, and sets the status to Running last. AllesJuistSplit and AllesJuistAlphabetic are
 * the solved checks that game code can poll.
 */
package com.em.bubbleswitch;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.text.format.Time;

import com.em.bubbleswitch.Enums.BubbleTypeEnum;
import com.em.bubbleswitch.Enums.LevelEnum;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class Functions {

    public static Typeface fontImpact  = null;
    /**
     * Overwritten by every NewGame method with viewWidth / 10 (integer division first), so readers
     * see the size of the most recently started game.
     */
    public static float BubbleSize;

    /**
     * Passing false disables filtering, so scaling picks nearest pixels rather than smoothing.
     */
    public static Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight) {
        // "RECREATE" THE NEW BITMAP
        return Bitmap.createScaledBitmap(
                bm, newWidth, newHeight, false);
    }

    /**
     * Returns true only when no bubble is on the wrong side or touching the middle line; an empty
     * list yields true.
     */
    public static Boolean AllesJuistSplit(List<Bubble> bubbles, RectF middenLijn){
        Boolean acc = true;

        for (Bubble item : bubbles) {
            // A left bubble fails when its right edge reaches the line's left edge, and a right
            // bubble fails when its left edge reaches the line's right edge; touching counts as
            // failure because of >= and <=.
            if ((item.isLeft && (item.rectDst.right) >= middenLijn.left) || (!item.isLeft && (item.rectDst.left) <= middenLijn.right))
                acc = false;
        }

        return acc;
    }

    /**
     * Solved once no bubble is still in Dragging, Moving or Start status; the first such bubble
     * ends the scan, and an empty list returns true.
     */
    public static Boolean AllesJuistAlphabetic(List<Bubble> bubbles){
        for (Bubble item : bubbles) {
            if (item.BubbleStatus == Enums.BubbleStatusEnum.Dragging || item.BubbleStatus == Enums.BubbleStatusEnum.Moving || item.BubbleStatus == Enums.BubbleStatusEnum.Start){
                return false;
            }
        }
        return true;
    }

    /**
     * Maps the six colour types to opaque colours; any other type, including digit types and Geen,
     * falls through to white.
     */
    public static int GetColor(BubbleTypeEnum bubbleType){
        return bubbleType==BubbleTypeEnum.Blauw ? Color.argb(255, 0, 0, 255) :
                bubbleType==BubbleTypeEnum.Geel ? Color.argb(255, 255, 255, 0) :
                        bubbleType==BubbleTypeEnum.Groen ? Color.argb(255, 0, 255, 0) :
                                bubbleType==BubbleTypeEnum.Rood ? Color.argb(255, 255, 0, 0) :
                                        bubbleType==BubbleTypeEnum.Oranje ? Color.argb(255, 255, 128, 0) :
                                                bubbleType==BubbleTypeEnum.LBlauw ? Color.argb(255, 0, 255, 255) :
                                                        Color.argb(255, 255, 255, 255);
    }

    /**
     * Draws the digit for types i0 to i9 centred in rectF; every other type leaves nummer empty
     * and nothing is drawn.
     */
    public static void GetNumber(BubbleTypeEnum bubbleType, RectF rectF, Canvas canvas, Paint paint){
        String nummer = "";

        switch(bubbleType) {
            case i0:          nummer="0"; break;
            case i1:          nummer="1"; break;
            case i2:          nummer="2"; break;
            case i3:          nummer="3"; break;
            case i4:          nummer="4"; break;
            case i5:          nummer="5"; break;
            case i6:          nummer="6"; break;
            case i7:          nummer="7"; break;
            case i8:          nummer="8"; break;
            case i9:          nummer="9"; break;
        }

        if (nummer != "") {
            // Text height is three quarters of the rectangle, e.g. 60 px for an 80 px bubble; this
            // changes the caller's paint for later use.
            paint.setTextSize(rectF.height() * .75f);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setColor(Color.argb(255, 0, 0, 0));

            float xPos = rectF.left + rectF.width() / 2;
            // ascent is negative and descent positive, so subtracting their average from half the
            // height puts the glyphs' vertical middle at the rectangle's centre.
            float yPos = (int) ((rectF.height() / 2) - ((paint.descent() + paint.ascent()) / 2));
            canvas.drawText(nummer, xPos, rectF.top + yPos, paint);
        }
    }

    private static String GetRandomNummer() {
        // nextInt(9) yields 0 to 8, so the random default digit is one of "0" to "8".
        return Integer.toString(new Random().nextInt(9));
    }

    private static int GetRandomKleur() {
        // k ranges 0 to 4, so one of the first five colours is chosen.
        int k = new Random().nextInt(5);
        return k==0 ? Color.argb(255, 0, 0, 255) :
                k==1 ? Color.argb(255, 255, 255, 0) :
                        k==2 ? Color.argb(255, 0, 255, 0) :
                                k==3 ? Color.argb(255, 255, 0, 0) :
                                        k==4 ? Color.argb(255, 255, 128, 0) :
                                                Color.argb(255, 0, 255, 255);
    }

    /**
     * Renders a 500 by 500 image with one outlined glyph; the digit and colour start random and
     * the switch replaces only one of them.
     */
    public static Bitmap CreateInnerBitmap(BubbleTypeEnum bubbleType, String tag){
        String nummer = GetRandomNummer();
        int kleur = GetRandomKleur();

        // Colour types keep the random digit but fix the colour, digit types keep the random
        // colour but fix the digit, and Geen draws the caller's tag (a letter or a number) in a
        // random colour.
        switch(bubbleType) {
            case Geen:          nummer=tag; break;
            case Geel:          kleur=Color.argb(255, 255, 255, 0); break;
            case Groen:         kleur=Color.argb(255, 0, 255, 0); break;
            case Blauw:         kleur=Color.argb(255, 0, 0, 255); break;
            case Rood:          kleur=Color.argb(255, 255, 0, 0); break;
            case Oranje:        kleur=Color.argb(255, 255, 128, 0); break;
            case LBlauw:        kleur=Color.argb(255, 0, 255, 255); break;
            case i0:          nummer="0"; break;
            case i1:          nummer="1"; break;
            case i2:          nummer="2"; break;
            case i3:          nummer="3"; break;
            case i4:          nummer="4"; break;
            case i5:          nummer="5"; break;
            case i6:          nummer="6"; break;
            case i7:          nummer="7"; break;
            case i8:          nummer="8"; break;
            case i9:          nummer="9"; break;
        }

        Bitmap.Config conf = Bitmap.Config.ARGB_8888;
        Bitmap bmp = Bitmap.createBitmap(500, 500, conf);
        Canvas canvas = new Canvas(bmp);

        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setTypeface(Typeface.create("Helvetica", Typeface.BOLD));
        p.setTextAlign(Paint.Align.CENTER);

        // 0.7 of the 500 px height gives 350 px text.
        p.setTextSize(bmp.getHeight() * .7f);

        float xPos = 250;
        // Same centring as GetNumber, around the bitmap centre at (250, 250).
        float yPos = (int)(250 - ((p.descent() + p.ascent()) / 2));
        Path mTextOutlinePath = new Path();

        // Turning the text into a path lets the same outline be filled in colour and then stroked
        // in black.
        p.getTextPath(nummer, 0, nummer.length(), xPos, yPos, mTextOutlinePath);
        p.setStyle(Paint.Style.FILL);
        p.setColor(kleur);
        canvas.drawPath(mTextOutlinePath, p);
        // The black 15 px stroke is drawn after the fill so the border sits on top of the colour.
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth(15);
        p.setColor(Color.argb(255, 0, 0, 0));
        canvas.drawPath(mTextOutlinePath, p);

        // underline 6 and 9 so they can be told apart
        if ("6".equals(nummer) || "9".equals(nummer)){
            p.setStyle(Paint.Style.STROKE);
            p.setStrokeWidth(20);
            p.setColor(Color.argb(255, 0, 0, 0));
            // The line runs from x 150 to 350 at y 400, in the lower part of the image.
            canvas.drawLine(150, 400, 350, 400, p);

        }
        return bmp;
    }

    public static float GetRadian(float angle){
        // The constant is pi / 180, converting degrees to radians; 90 gives about 1.5708.
        return 0.017453292F * angle;
    }

    /**
     * Writes the bitmap as a JPEG to the external storage root and launches a send chooser with a
     * fixed subject and text plus that file.
     */
    public static void ShareFacebook(Context context, String title, Bitmap bitmap) {
        // setup sharing intent
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("image/jpeg");
        shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Play HighCard at:");
        String shareMessage = "https://play.google.com/store/apps/details?id=com.em.highcard";
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareMessage);

        // store Bitmap
        File filepath = Environment.getExternalStorageDirectory();
        File dir = new File( filepath.getAbsolutePath());
        // mkdirs only matters if the directory is absent; its result is not checked.
        dir.mkdirs();
        Time now = new Time();
        now.setToNow();
        // Time fields are joined without separators or padding to form the file name.
        String fileName = "hc_" + now.year + now.month + now.monthDay + now.hour + now.minute + now.second + ".jpg";
        File file = new File(dir, fileName);
        try {
            OutputStream fOutputStream = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOutputStream);
                fOutputStream.flush();
            } finally {
                fOutputStream.close();
            }

            // The stream extra is added only after the JPEG was written; on any exception the
            // trace is printed and the chooser still opens without an image.
            Uri uri = Uri.fromFile(file);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        } catch (Exception e) {
            e.printStackTrace();
        }

        context.startActivity(Intent.createChooser(shareIntent, "Share HighCard via"));
    }

    /**
     * Sets up a split round: pick disjoint bubble types for the left and right sides, then add
     * random extra bubbles of those types until the level's bubble count is reached.
     */
    public static void NewGameSplit(Context context, Resources resources, int viewWidth, int viewHeight, Random random) {
        AppVars appVars = ((AppVars)context.getApplicationContext());
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888 ;
        options.inScaled = false;

        List<BubbleTypeEnum> enumLijst = new ArrayList<>();
        // Chooses for the whole round between colour types and non-colour types.
        Boolean kleur = random.nextBoolean();



        for (BubbleTypeEnum b : BubbleTypeEnum.values()){
            if (kleur && (b == BubbleTypeEnum.Blauw || b == BubbleTypeEnum.Geel || b == BubbleTypeEnum.Groen || b == BubbleTypeEnum.Rood || b == BubbleTypeEnum.Oranje || b == BubbleTypeEnum.LBlauw))
                enumLijst.add(b);
            // Geen is excluded here, so the non-colour pool holds only the remaining types.
            if (!kleur && (b != BubbleTypeEnum.Blauw && b != BubbleTypeEnum.Geel && b != BubbleTypeEnum.Groen && b != BubbleTypeEnum.Rood && b != BubbleTypeEnum.Oranje && b != BubbleTypeEnum.LBlauw && b != BubbleTypeEnum.Geen))
                enumLijst.add(b);
        }

        // Left sides take shuffled positions 0 to 2 and right sides take 3 to 5, so no type
        // belongs to both sides; Hard and Expert need at least six types in the pool.
        Collections.shuffle(enumLijst);

        List<BubbleTypeEnum> bubblesLinks = new ArrayList<>();
        List<BubbleTypeEnum> bubblesRechts = new ArrayList<>();
        bubblesLinks.add(enumLijst.get(0));
        bubblesRechts.add(enumLijst.get(3));
        // Easy defaults: one type per side, four bubbles, two stars.
        int aantalBubbels = 4; int aantalSterren = 2;

        if (appVars.getLevelEnum() == LevelEnum.Medium) {
            bubblesLinks.add(enumLijst.get(1));
            bubblesRechts.add(enumLijst.get(4));
            aantalBubbels = 6;
            aantalSterren = 3;
        }
        if (appVars.getLevelEnum() == LevelEnum.Hard || appVars.getLevelEnum() == LevelEnum.Expert) {
            bubblesLinks.add(enumLijst.get(1));
            bubblesLinks.add(enumLijst.get(2));
            bubblesRechts.add(enumLijst.get(4));
            bubblesRechts.add(enumLijst.get(5));
            // Hard and Expert both use three types per side; Expert only raises the totals to ten
            // bubbles and five stars.
            aantalBubbels = 8;
            aantalSterren = 4;
            if (appVars.getLevelEnum() == LevelEnum.Expert){
                aantalBubbels = 10;
                aantalSterren = 5;
            }
        }

        int width = viewWidth / 10;
        BubbleSize = viewWidth / 10;

        // Start rectangle one bubble wide, centred horizontally and lying just below the bottom
        // edge; e.g. width 1000 gives left 450, right 550, top viewHeight.
        RectF r = new RectF(viewWidth / 2 - width / 2, viewHeight, viewWidth / 2 - width / 2 + width,
                viewHeight + width);
        Bitmap bb = BitmapFactory.decodeResource(resources, R.drawable.bubble2, options);
        Bitmap bDrop = BitmapFactory.decodeResource(resources, R.drawable.drop, options);
        List<Bubble> _bubbles = new ArrayList<>();

        for (int i = 0; i < bubblesLinks.size(); i++) {
            // The true argument marks left-side bubbles, which AllesJuistSplit tests through
            // isLeft; the last argument is set only for Expert.
            _bubbles.add(new Bubble(context, bb, bDrop, bubblesLinks.get(i), r, viewWidth, viewHeight, new RectF(0, 0, viewWidth, viewHeight), random, "", i, true, appVars.getLevelEnum() == LevelEnum.Expert));
        }

        for (int i = 0; i < bubblesRechts.size(); i++) {
            _bubbles.add(new Bubble(context, bb, bDrop, bubblesRechts.get(i), r, viewWidth, viewHeight, new RectF(0, 0, viewWidth, viewHeight), random, "", i, false, appVars.getLevelEnum() == LevelEnum.Expert));

        }

        // Extra bubbles fill the gap; Medium adds 6 - 2 - 2 = 2, Expert adds 10 - 3 - 3 = 4.
        for (int i = 0; i < aantalBubbels - bubblesLinks.size() - bubblesRechts.size(); i++) {
            // Both side lists always have the same size, so one index is valid for either side.
            int index = random.nextInt(bubblesLinks.size());

            if (random.nextBoolean()) {
                _bubbles.add(new Bubble(context, bb, bDrop, bubblesLinks.get(index), r, viewWidth, viewHeight, new RectF(0, 0, viewWidth, viewHeight), random, "", i, true, appVars.getLevelEnum() == LevelEnum.Expert));
            } else {
                _bubbles.add(new Bubble(context, bb, bDrop, bubblesRechts.get(index), r, viewWidth, viewHeight, new RectF(0, 0, viewWidth, viewHeight), random, "", i, false, appVars.getLevelEnum() == LevelEnum.Expert));
            }
        }

        appVars.setBubbles(_bubbles);

        appVars.setTopBarSplit(new TopBarSplit());
        // The top bar receives the chosen left and right types as arrays.
        appVars.getTopBarSplit().Initialize(viewWidth, viewHeight, bubblesLinks.toArray(new Enums.BubbleTypeEnum[bubblesLinks.size()]), bubblesRechts.toArray(new Enums.BubbleTypeEnum[bubblesRechts.size()]));
        appVars.setTopBarSum(new TopBarSum());

        // Stars are set before the counter starts, and Running is set only after the bubbles, bars
        // and music are ready.
        appVars.getCounter().InitializeStars(aantalSterren);
        appVars.getCounter().Start();

        appVars.getClsSound().PlayMusic();
        appVars.setGameStatus(Enums.GameStatusEnum.Running);

    }

    /**
     * Sets up an alphabetic round with letter bubbles, then ranks them with BubbleComparator and
     * stores each rank in Volgorde.
     */
    public static void NewGameAlphabetic(Context context, Resources resources, int viewWidth, int viewHeight, Random random) {
        AppVars appVars = ((AppVars)context.getApplicationContext());

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inScaled = false;

        List<Bubble> _bubbles = new ArrayList<>();
        int width = viewWidth / 10; BubbleSize = viewWidth / 10;
        RectF r = new RectF(viewWidth / 2 - width / 2, viewHeight, viewWidth / 2 - width / 2 + width,
                viewHeight + width);
        Bitmap bb = BitmapFactory.decodeResource(resources, R.drawable.bubble2, options);
        Bitmap bDrop = BitmapFactory.decodeResource(resources, R.drawable.drop, options);
        String reeks = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        int start; int aantalSterren = 2;

        if (appVars.getLevelEnum() == LevelEnum.Easy) {
            // Easy uses four consecutive letters from a start of 0 to 4, e.g. start 2 gives C, D,
            // E, F.
            start = random.nextInt(5);
            for (int i = 0; i < 4; i++)
                _bubbles.add(new Bubble(context, bb, bDrop, BubbleTypeEnum.Geen, r, viewWidth, viewHeight, new RectF(0, 0, viewWidth, viewHeight), random, reeks.substring(start + i, start + i + 1), i, false, false));
        }
        else if (appVars.getLevelEnum() == LevelEnum.Medium) {
            aantalSterren = 3;
            // Start 0 to 14 plus six letters reaches at most index 19, inside the 26-letter
            // string.
            start = random.nextInt(15);
            for (int i = 0; i < 6; i++)
                _bubbles.add(new Bubble(context, bb, bDrop, BubbleTypeEnum.Geen, r, viewWidth, viewHeight, new RectF(0, 0, viewWidth, viewHeight), random, reeks.substring(start + i, start + i + 1), i, false, false));
        }
        else if (appVars.getLevelEnum() == LevelEnum.Hard) {
            aantalSterren = 4;
            // Hard and Expert draw letters without repetition; rnd is separate from the random
            // passed in.
            Random rnd = new Random();
            for (int i = 0; i < 8; i++) {
                start = rnd.nextInt(reeks.length());
                _bubbles.add(new Bubble(context, bb, bDrop, BubbleTypeEnum.Geen, r, viewWidth, viewHeight, new RectF(0, 0, viewWidth, viewHeight), random, reeks.substring(start, start + 1), i, false, false));
                // Each letter occurs once in reeks, so replace removes only the chosen one and the
                // next pick uses the shorter length.
                reeks = reeks.replace(reeks.substring(start, start + 1), "");
            }
        }
        else if (appVars.getLevelEnum() == LevelEnum.Expert) {
            aantalSterren = 5;
            Random rnd = new Random();
            for (int i = 0; i < 10; i++) {
                start = rnd.nextInt(reeks.length());
                // Expert differs from Hard only in ten bubbles, five stars and the final true
                // argument.
                _bubbles.add(new Bubble(context, bb, bDrop, BubbleTypeEnum.Geen, r, viewWidth, viewHeight, new RectF(0, 0, viewWidth, viewHeight), random, reeks.substring(start, start + 1), i, false, true));
                reeks = reeks.replace(reeks.substring(start, start + 1), "");
            }
        }

        // After sorting, the loop below gives each bubble its position in sorted order, 0 for the
        // first.
        Collections.sort(_bubbles, new BubbleComparator());

        int teller=0;
        for (Bubble bubble : _bubbles) {
            bubble.Volgorde = teller;
            teller++;
        }

        appVars.setBubbles(_bubbles);
        appVars.setTopBarSplit(new TopBarSplit());
        appVars.setTopBarSum(new TopBarSum());

        appVars.getCounter().InitializeStars(aantalSterren);
        appVars.getCounter().Start();

        appVars.getClsSound().PlayMusic();

        appVars.setGameStatus(Enums.GameStatusEnum.Running);
    }

    /**
     * Sets up a sum round whose bubbles carry numbers; the left group and the right group each add
     * up to the same random total.
     */
    public static void NewGameSum(Context context, Resources resources, int viewWidth, int viewHeight, Random random) {
        AppVars appVars = ((AppVars)context.getApplicationContext());

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inScaled = false;

        List<Bubble> _bubbles = new ArrayList<>();
        int width = viewWidth / 10; BubbleSize = viewWidth / 10;
        RectF r = new RectF(viewWidth / 2 - width / 2, viewHeight, viewWidth / 2 - width / 2 + width,
                viewHeight + width);

        Bitmap bb = BitmapFactory.decodeResource(resources, R.drawable.bubble2, options);
        Bitmap bDrop = BitmapFactory.decodeResource(resources, R.drawable.drop, options);

        // The top bar must be initialised first because the move area's top comes from its
        // RectLeft.bottom.
        appVars.setTopBarSum(new TopBarSum());
        appVars.getTopBarSum().Initialize(viewWidth, viewHeight);
        // The move area starts under the top bar and runs to the bottom edge.
        RectF moveRect = new RectF(0, appVars.getTopBarSum().RectLeft.bottom, viewWidth, viewHeight);

        int aantalSterren = 2;
        int totaal;
        List<Integer> lijst = new ArrayList<>();

        // Totals by level: Easy 5 to 9, Medium 15 to 44, Hard 20 to 69, Expert 50 to 149; if no
        // level matches, the list stays empty and no bubbles are made.
        if (appVars.getLevelEnum() == LevelEnum.Easy) {
            aantalSterren = 2;
            totaal = random.nextInt(5) + 5;
            lijst = GetNummers(totaal, 1, 2);
        } else if (appVars.getLevelEnum() == LevelEnum.Medium) {
            aantalSterren = 3;
            totaal = random.nextInt(30) + 15;
            lijst = GetNummers(totaal,2, 2);
        } else if (appVars.getLevelEnum() == LevelEnum.Hard) {
            aantalSterren = 4;
            totaal = random.nextInt(50) + 20;
            lijst = GetNummers(totaal,3, 2);

        } else if (appVars.getLevelEnum() == LevelEnum.Expert) {
            aantalSterren = 5;
            totaal = random.nextInt(100) + 50;
            // Expert splits the total either two against four or three against three.
            if (random.nextBoolean())
                lijst = GetNummers(totaal,2, 4);
            else
                lijst = GetNummers(totaal,3, 3);
        }

        // Shuffling mixes the left and right parts so list order does not show which group a
        // number belongs to.
        Collections.shuffle(lijst);

        int teller=0;

        for (int nr : lijst) {
            // Unlike the other modes these bubbles use moveRect, which excludes the top bar area,
            // instead of the whole view.
            _bubbles.add(new Bubble(context, bb, bDrop, BubbleTypeEnum.Geen, r, viewWidth, viewHeight, moveRect, random, Integer.toString(nr), teller, false, false));
            teller++;
        }

        appVars.setBubbles(_bubbles);
        appVars.setTopBarSplit(new TopBarSplit());

        appVars.getCounter().InitializeStars(aantalSterren);
        appVars.getCounter().Start();

        appVars.getClsSound().PlayMusic();

        appVars.setGameStatus(Enums.GameStatusEnum.Running);
    }

    /**
     * Returns aantalLinks numbers summing to totaal followed by aantalRechts numbers also summing
     * to totaal; a count of 1 adds totaal itself.
     */
    private static List<Integer> GetNummers(int totaal, int aantalLinks, int aantalRechts){
        List<Integer> retVal = new ArrayList<>();
        int newInt, min, max;
        Random rnd = new Random();

        int restGetal;
        int deler;

        // links
        if (aantalLinks != 1) {

            restGetal = totaal;
            deler = aantalLinks;

            for (int i = 0; i < aantalLinks - 1; i++) {
                // restGetal / deler is integer division done before the float factor; for 10 split
                // in two, 5 * 0.75 rounds to 4 and 5 / 0.75 rounds to 7.
                min = Math.round(restGetal / deler * .75f);
                max = Math.round(restGetal / deler / .75f);
                // The part lies in [min, max - 1], e.g. 4 to 6 in that example; the remainder and
                // divisor shrink for the next part.
                newInt = rnd.nextInt(max-min) + min;
                retVal.add(newInt);
                restGetal -= newInt;
                deler -= 1;
            }

            // The last part takes whatever is left, so the group always sums exactly to totaal,
            // e.g. 10 - 5 = 5.
            retVal.add(restGetal);
        } else {
            retVal.add(totaal);
        }

        // rechts
        if (aantalRechts != 1) {

            // The right group is computed from totaal again, independent of the left group's
            // values.
            restGetal = totaal;
            deler = aantalRechts;

            for (int i = 0; i < aantalRechts - 1; i++) {
                min = Math.round(restGetal / deler * .75f);
                max = Math.round(restGetal / deler / .75f);
                newInt = rnd.nextInt(max-min) + min;
                retVal.add(newInt);
                restGetal -= newInt;
                deler -= 1;
            }

            // As on the left, the remainder closes the right group so it also sums to totaal.
            retVal.add(restGetal);
        } else {
            retVal.add(totaal);
        }

        return retVal;
    }
}

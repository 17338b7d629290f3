package com.galdanex.mobiletoolbox.smarttoolbox.piano;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;

import listener.TouchEventListener;

import java.util.HashSet;

/**
 * Draws a scrollable, zoomable piano keyboard and turns touches into MIDI note-on and note-off
 * messages. Keyboard coordinates are unscaled: a white key is 100 units wide and screen x =
 * (keyboard x - position) * scale.
 */
public class PianoView extends View {

    // width of a white key (in keyboard pixels)
    private static final float WHITE_KEY_WIDTH = 100.0f;
    // width of a black key (in keyboard pixels)
    private static final float BLACK_KEY_WIDTH = 60.0f;
    // fraction of the view height covered by the black keys
    private static final float BLACK_KEY_HEIGHT = 0.6f;

    public float viewWidth;    // width of view in pixels
    public float viewHeight;   // height of view in pixels

    // the "beginning" position of the piano (in keyboard pixels)
    public float position = 3500.0f;
    private static final float MIN_POSITION = 0;
    private static final float MAX_POSITION = 7500.0f;

    // zoom scale of the piano
    public float scale = 1.0f;

    // when playing, the user can slide left and right; this records the last location
    public float lastTouchX;

    // a listener which will be later notified when the user pressed keys
    public TouchEventListener touchListener = null;

    // a memory of which key-presses ("pointers") are associated with which piano keys,
    // to handle multiple keys being pressed simultaneously
    public int activePointerId = MotionEvent.INVALID_POINTER_ID;

    // paints and shapes used for drawing the keys
    public final Paint outlinePaint = new Paint();
    public final Paint activeKeyPaint = new Paint();
    public final Paint blackKeyPaint = new Paint();
    public final RectF blackKeyRect = new RectF();
    public final Paint whiteKeyPaint = new Paint();
    public final Path keyPathC = new Path();
    public final Path keyPathE = new Path();
    public final Path keyPathG = new Path();
    public final Path keyPathA = new Path();
    public final Path keyPathD = new Path();
    public final Path scratchPath = new Path();

    public final HashSet<Integer> activeNotes;
    public final SparseIntArray pointerNotes;

    public PianoView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // for drawing the key outlines (boundaries)
        outlinePaint.setAntiAlias(true);
        outlinePaint.setColor(Color.rgb(0x45, 0x45, 0x45));
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(1.0f);

        // for drawing a key when it is pressed
        activeKeyPaint.setAntiAlias(true);
        activeKeyPaint.setColor(Color.rgb(0x85, 0x85, 0xb8));
        activeKeyPaint.setStyle(Paint.Style.FILL);

        // for drawing a black key
        blackKeyPaint.setAntiAlias(true);
        blackKeyPaint.setColor(Color.rgb(0x11, 0x11, 0x11));
        blackKeyPaint.setStyle(Paint.Style.FILL);

        // for drawing a white key
        whiteKeyPaint.setAntiAlias(true);
        whiteKeyPaint.setColor(Color.rgb(0xee, 0xee, 0xee));
        whiteKeyPaint.setStyle(Paint.Style.FILL);

        // used for handling multi-touch
        activeNotes = new HashSet<Integer>();
        pointerNotes = new SparseIntArray();
    }

    // rebuild all of the key paths
    public final void updatePaths() {
        // black keys - drawn using a rectangle
        float keyHeight = viewHeight * BLACK_KEY_HEIGHT;
        float keyWidth = BLACK_KEY_WIDTH * scale;
        blackKeyRect.set(0, 0, keyWidth, keyHeight);
        // This is the y coordinate where the black keys end. White-key paths are narrow above it
        // and full width below it.
        float keySplitY = viewHeight * BLACK_KEY_HEIGHT;

        // C (and F) keys
        float wideKeyW = WHITE_KEY_WIDTH * scale;
        float narrowKeyW = BLACK_KEY_WIDTH * scale;
        keyPathC.rewind();
        keyPathC.moveTo(0, 0);
        keyPathC.lineTo(0, viewHeight);
        keyPathC.lineTo(wideKeyW, viewHeight);
        keyPathC.lineTo(wideKeyW, keySplitY);
        // White keys are notched by a fraction of the black key width on each side: 0.66 for the
        // edge keys (C/F, E/B) and 0.34 or 0.5 for keys that sit between two black keys.
        keyPathC.lineTo(wideKeyW - 0.66f * narrowKeyW, keySplitY);
        keyPathC.lineTo(wideKeyW - 0.66f * narrowKeyW, 0);
        keyPathC.close();

        // E (and B) keys
        keyPathE.rewind();
        keyPathE.moveTo(0, keySplitY);
        keyPathE.lineTo(0, viewHeight);
        keyPathE.lineTo(wideKeyW, viewHeight);
        keyPathE.lineTo(wideKeyW, 0);
        keyPathE.lineTo(0.66f * narrowKeyW, 0);
        keyPathE.lineTo(0.66f * narrowKeyW, keySplitY);
        keyPathE.close();

        // G key
        keyPathG.rewind();
        keyPathG.moveTo(0, keySplitY);
        keyPathG.lineTo(0, viewHeight);
        keyPathG.lineTo(wideKeyW, viewHeight);
        keyPathG.lineTo(wideKeyW, keySplitY);
        keyPathG.lineTo(wideKeyW - 0.5f * narrowKeyW, keySplitY);
        keyPathG.lineTo(wideKeyW - 0.5f * narrowKeyW, 0);
        keyPathG.lineTo(0.33999997f * narrowKeyW, 0);
        keyPathG.lineTo(0.33999997f * narrowKeyW, keySplitY);
        keyPathG.close();

        // A key
        keyPathA.rewind();
        keyPathA.moveTo(0, keySplitY);
        keyPathA.lineTo(0, viewHeight);
        keyPathA.lineTo(wideKeyW, viewHeight);
        keyPathA.lineTo(wideKeyW, keySplitY);
        keyPathA.lineTo(wideKeyW - 0.33999997f * narrowKeyW, keySplitY);
        keyPathA.lineTo(wideKeyW - 0.33999997f * narrowKeyW, 0);
        keyPathA.lineTo(0.5f * narrowKeyW, 0);
        keyPathA.lineTo(0.5f * narrowKeyW, keySplitY);
        keyPathA.close();

        // D key
        keyPathD.rewind();
        keyPathD.moveTo(0, keySplitY);
        keyPathD.lineTo(0, viewHeight);
        keyPathD.lineTo(wideKeyW, viewHeight);
        keyPathD.lineTo(wideKeyW, keySplitY);
        keyPathD.lineTo(wideKeyW - 0.33999997f * narrowKeyW, keySplitY);
        keyPathD.lineTo(wideKeyW - 0.33999997f * narrowKeyW, 0);
        keyPathD.lineTo(0.33999997f * narrowKeyW, 0);
        keyPathD.lineTo(0.33999997f * narrowKeyW, keySplitY);
        keyPathD.close();
    }

    public final void drawBlackKey(Canvas canvas, float x, boolean active) {

        // The rectangle is shared by every black key; it is moved to x for each draw, not copied.
        blackKeyRect.offsetTo(x, 0);
        canvas.drawRect(blackKeyRect, active ? activeKeyPaint : blackKeyPaint);
        canvas.drawRect(blackKeyRect, outlinePaint);
    }

    // determine the MIDI note that corresponds to a particular coordinate on the keyboard
    public final int noteAt(float x, float y) {

        // determine what "absolute" (in keyboard coordinate system) x position we started with
        x = x / scale + position;

        // the division by the key width converts the "keyboard pixels" to white keys
        int whiteKeyNumber = (int)(x / WHITE_KEY_WIDTH);

        // seven white keys make up an octave
        int octaveNumber = whiteKeyNumber / 7;

        // the "keyboard pixel" coordinate within the octave
        float xInOct = x - octaveNumber * WHITE_KEY_WIDTH * 7.0f;

        // the individual note within the octave we're on (0=C, 1=C#, 2=D, 3=D#, ..., 11=B)
        int octOffset;

        // determine the note
        if (y > viewHeight * BLACK_KEY_HEIGHT) {

            // Easy case - you're just touching a white key
            int whiteKeyInOctave = whiteKeyNumber % 7;
            switch (whiteKeyInOctave) {
                case 0:
                    octOffset = 0;
                    break;

                case 1:
                    octOffset = 2;
                    break;

                case 2:
                    octOffset = 4;
                    break;

                case 3:
                    octOffset = 5;
                    break;

                case 4:
                    octOffset = 7;
                    break;

                case 5:
                    octOffset = 9;
                    break;

                case 6:
                    octOffset = 11;
                    break;

                default:
                    octOffset = whiteKeyInOctave;
                    break;
            }
        }
        else {

            // check if we pressed down on a black key
            if (xInOct >= 3.0f * WHITE_KEY_WIDTH) {

                // Black-key band boundaries in keyboard units within the octave; they must match
                // the widths onDraw advances by. For example, F covers 300 to 360.4 and F# covers
                // 360.4 to 420.4, which is 60 units, one black key width.
                if (xInOct < 360.4f) {
                    octOffset = 5;
                }
                else
                if (xInOct < 420.4f) {
                    octOffset = 6;
                }
                else
                if (xInOct < 470.0f) {
                    octOffset = 7;
                }
                else
                if (xInOct < 530.0f) {
                    octOffset = 8;
                }
                else
                if (xInOct < 579.6f) {
                    octOffset = 9;
                }
                else
                if (xInOct < 639.6f) {
                    octOffset = 10;
                }
                else {
                    octOffset = 11;
                }
            }
            else {

                // we touched to the left of the F key
                if (xInOct < 60.399998f) {
                    // C covers 0 to 60.4 at the top, C# covers 60.4 to 120.4, D covers 120.4 to
                    // 179.6, D# covers 179.6 to 239.6, and E covers the rest up to 300.
                    octOffset = 0;
                }
                else
                if (xInOct < 120.399994f) {
                    octOffset = 1;
                }
                else
                if (xInOct < 179.6f) {
                    octOffset = 2;
                }
                else
                if (xInOct < 239.6f) {
                    octOffset = 3;
                }
                else {
                    octOffset = 4;
                }
            }
        }

        // we found the note
        int result = octaveNumber * 12 + octOffset;

        return result;
    }

    public void setTouchEventListener(TouchEventListener listener) {
        touchListener = listener;
    }

    public float getPosition() {
        return position;
    }

    /**
     * Clamps position to the range 0 to 7500 keyboard units before redrawing.
     */
    public void setPosition(float newPosition) {
        if (newPosition < MIN_POSITION) {
            newPosition = MIN_POSITION;
        }
        if (newPosition > MAX_POSITION) {
            newPosition = MAX_POSITION;
        }
        position = newPosition;
        postInvalidate();
    }

    public float getScale() {
        return scale;
    }

    /**
     * The key paths are sized in screen pixels, so they must be rebuilt whenever the zoom changes.
     */
    public void setScale(float newScale) {
        scale = newScale;
        updatePaths();
        postInvalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // determine the left pixel "absolute" position (in keyboard coordinates)
        float leftX = position;
        float rightX = position + viewWidth / scale;
        // Start one white key to the left of the first visible key boundary, so that a key partly
        // scrolled off the left edge is still drawn. For example, position 3550 gives 3550 - 50 -
        // 100 = 3400.
        float x = leftX - leftX % WHITE_KEY_WIDTH - WHITE_KEY_WIDTH;

        if (x < 0) {
            x = 0;
        }

        // determine which MIDI note corresponds to the leftmost point
        int n = noteAt((x - leftX) * scale, viewHeight);

        while (x < rightX) {

            // calculate the x coordinate of the key to draw
            float xPos = (x - position) * scale;

            // check whether key is in activeNotes
            boolean invert = activeNotes.contains(n);

            switch (n % 12) {
                case 0: // C
                case 5: // F

                    keyPathC.offset(xPos, 0, scratchPath);
                    canvas.drawPath(scratchPath, invert ? activeKeyPaint : whiteKeyPaint);
                    canvas.drawPath(scratchPath, outlinePaint);
                    // The step sizes in this switch add up to 700 per octave (7 white keys * 100).
                    // C adds 60.4, C# 39.6, D 79.6, D# 20.4, E 100, F 60.4, F# 39.6, G 70, G# 30,
                    // A 79.6, A# 20.4 and B 100. Changing any of them shifts every key to its
                    // right and breaks the match with noteAt.
                    x += 60.399998f;
                    ++n;
                    break;

                case 1: // C#
                case 6: // F#
                    drawBlackKey(canvas, xPos, invert);
                    x += 39.600002f;
                    ++n;
                    break;

                case 2: // D
                    keyPathD.offset(xPos, 0, scratchPath);
                    canvas.drawPath(scratchPath, invert ? activeKeyPaint : whiteKeyPaint);
                    canvas.drawPath(scratchPath, outlinePaint);
                    x += 79.600006f;
                    ++n;
                    break;

                case 3: // D#
                case 10: // A#
                    drawBlackKey(canvas, xPos, invert);
                    x += 20.399994f;
                    ++n;
                    break;

                case 4: // E
                case 11: // B
                    keyPathE.offset(xPos, 0, scratchPath);
                    canvas.drawPath(scratchPath, invert ? activeKeyPaint : whiteKeyPaint);
                    canvas.drawPath(scratchPath, outlinePaint);
                    x += WHITE_KEY_WIDTH;
                    ++n;
                    break;

                case 7: // G
                    keyPathG.offset(xPos, 0, scratchPath);
                    canvas.drawPath(scratchPath, invert ? activeKeyPaint : whiteKeyPaint);
                    canvas.drawPath(scratchPath, outlinePaint);
                    x += WHITE_KEY_WIDTH - 0.5f * BLACK_KEY_WIDTH;
                    ++n;
                    break;

                case 8: // G#
                    drawBlackKey(canvas, xPos, invert);
                    x += BLACK_KEY_WIDTH - 0.5f * BLACK_KEY_WIDTH;
                    ++n;
                    break;

                case 9: // A
                    keyPathA.offset(xPos, 0, scratchPath);
                    canvas.drawPath(scratchPath, invert ? activeKeyPaint : whiteKeyPaint);
                    canvas.drawPath(scratchPath, outlinePaint);
                    x += 79.600006f;
                    ++n;
                    break;
            }
        }
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldW, int oldH) {
        super.onSizeChanged(width, height, oldW, oldH);

        // set the view width and height
        viewWidth = width;
        viewHeight = height;

        // the view has been resized, so we must recalculate all of the path sizes
        updatePaths();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {

        HashSet<Integer> notes = activeNotes;
        SparseIntArray notesByPointer = pointerNotes;

        int action = event.getActionMasked();
        switch (action) {

            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN: {

                int index = event.getActionIndex();
                float x = event.getX(index);
                float y = event.getY(index);
                int pointer = event.getPointerId(index);

                // track pointerId of first finger
                if (activePointerId == MotionEvent.INVALID_POINTER_ID) {
                    activePointerId = pointer;
                    lastTouchX = x;
                }

                // determine the note
                int noteNumber = noteAt(x, y);
                // MIDI notes end at 127 (G9); the keys drawn past it have no note to play.
                if (noteNumber > 127) break;
                int velocity;
                // Velocity grows with touch depth: 0 at the top edge and 127 at the bottom edge of
                // the black keys. Touches lower down exceed 127 and are clamped. For example, with
                // a height of 1000, the black keys end at 600, and y = 300 gives (int)(0.5 + 63.5)
                // = 64.
                velocity = (int)(0.5f + y * 127.0f / ((float)(viewHeight * BLACK_KEY_HEIGHT)));

                if (velocity > 127) {
                    velocity = 127;
                }

                notes.add(noteNumber);
                // Remembers the note for this pointer so the matching ACTION_UP can release it
                // even after the keyboard has scrolled.
                notesByPointer.append(pointer, noteNumber);
                postInvalidate();

                if (touchListener != null) {
                    // Only works if the listener is a PianoActivity; any other TouchEventListener
                    // causes a ClassCastException here.
                    PianoActivity pianoActivity = (PianoActivity) touchListener;
                    // 0x90 is a MIDI note-on message on channel 1. The note number is truncated to
                    // a byte; it is at most 127 here, so it never reads as a status byte.
                    byte[] message = { (byte) (0x90), (byte) noteNumber, (byte) velocity };

                    // Send the MIDI event to the synthesizer.
                    pianoActivity.getMidiDriver().write(message);
                }
                break;

            }

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP: {

                int index = event.getActionIndex();
                int pointer = event.getPointerId(index);

                if (pointer == activePointerId) {
                    activePointerId = MotionEvent.INVALID_POINTER_ID;
                }

                // only forget the note if this pointer was associated with one
                int noteNumber = notesByPointer.get(pointer, Integer.MIN_VALUE);
                if (noteNumber != Integer.MIN_VALUE) {
                    notes.remove(noteNumber);
                    notesByPointer.delete(pointer);
                }
                postInvalidate();
                // a finger that held no key (one past the last note) has no note to end
                if (noteNumber == Integer.MIN_VALUE) break;

                if (touchListener != null) {
                    PianoActivity pianoActivity = (PianoActivity) touchListener;
                    // 0x80 is a MIDI note-off message on channel 1, with velocity 0.
                    byte[] message = { (byte) (0x80), (byte) noteNumber, (byte) 0 };

                    // Send the MIDI event to the synthesizer.
                    pianoActivity.getMidiDriver().write(message);
                }
                break;
            }

            case MotionEvent.ACTION_MOVE:

                // slide the piano if the move event was caused by the pointer who started playing
                // the current note
                int index = event.getActionIndex();
                int pointer = event.getPointerId(index);
                if (pointer == activePointerId) {

                    float x = event.getX(), y = event.getY();

                    // slide the piano on the appropriate amount
                    float dx = x - lastTouchX;
                    setPosition(getPosition() - dx / scale);

                    // the current point will be the last touch x-coordinate
                    lastTouchX = x;
                    return true;
                }
                return super.onTouchEvent(event);

            default:
                return super.onTouchEvent(event);
        }

        return true;
    }
}

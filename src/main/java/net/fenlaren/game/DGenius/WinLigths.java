/*
 * Plays a light animation on a caller-supplied canvas from its own thread: start spawns a thread
 * whose run paints frames into the shared Graphics and asks the canvas to repaint after each one.
 * Each frame layers the blank image, the background and one of the four light images at the
 * top-left origin, then holds for delay milliseconds. The fixed order B, A, C, D, D, B, C, A, D,
 * B, C runs twice, eleven frames per pass, and the effect ends by painting blank alone.
 */
package net.fenlaren.game.DGenius;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

/** 
 * Efecto visual que enciende los LEDs en una secuencia fija, dos veces, 
 * y termina dibujando la imagen en blanco.
 * 
 */

public class WinLigths implements Runnable {
    /**
     * The four light images are drawn one at a time over the background, always at the origin with
     * TOP | LEFT anchoring.
     */
    public Image lightA;
    public Image lightB;
    public Image lightC;
    public Image lightD;
    public Image background;
    public Image blank;
    /**
     * Drawing target shared with the caller; run paints into it from a separate thread, so any
     * other drawing on it interleaves with these frames.
     */
    public Graphics graphics;
    public GameCanvas canvas;
    /**
     * Pause in milliseconds after each lit frame; with 200 and 22 paused frames the whole effect
     * lasts about 4.4 seconds. It is read at every sleep, so a change while running applies from
     * the next frame.
     */
    public int delay=200;

    public WinLigths(GameCanvas theCanvas,Graphics theGraphics,Image A,Image B,Image C, Image D, Image back, Image blank) {
    	this.lightA=A;
    	this.lightB=B;
    	this.lightC=C;
    	this.lightD=D;
    	this.background=back;
    	this.blank=blank;
    	this.canvas=theCanvas;
    	this.graphics=theGraphics;
    }
    
    /**
     * Returns at once; each call starts another thread that runs the full sequence.
     */
    public void start() {
	new Thread(this).start();
    }

	public void run() {
		// An interrupt during any sleep jumps to the catch, leaving the last painted frame on
		// screen and skipping the remaining frames and the final blank.
		try{
		
			//Secuencia 1
			graphics.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT);
			// The first frame paints no blank beforehand, unlike every later frame.
			graphics.drawImage(lightB, 0, 0, Graphics.TOP | Graphics.LEFT);
			canvas.repaint();		
			// repaint only queues a paint request, so it is the sleep that keeps each frame on
			// screen for delay milliseconds.
			Thread.sleep(delay);
			// Each later frame starts with blank, then background, so the previous light is
			// painted over before the next one goes on top.
			graphics.drawImage(blank, 0, 0, Graphics.TOP | Graphics.LEFT);
			graphics.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT);
			graphics.drawImage(lightA, 0, 0, Graphics.TOP | Graphics.LEFT);
			canvas.repaint();		
			Thread.sleep(delay);
			graphics.drawImage(blank, 0, 0, Graphics.TOP | Graphics.LEFT);
			graphics.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT);
			graphics.drawImage(lightC, 0, 0, Graphics.TOP | Graphics.LEFT);
			canvas.repaint();		
			Thread.sleep(delay);
			graphics.drawImage(blank, 0, 0, Graphics.TOP | Graphics.LEFT);
			graphics.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT);
			graphics.drawImage(lightD, 0, 0, Graphics.TOP | Graphics.LEFT);
			canvas.repaint();		
			Thread.sleep(delay);
			graphics.drawImage(blank, 0, 0, Graphics.TOP | Graphics.LEFT);
			graphics.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT);
			graphics.drawImage(lightD, 0, 0, Graphics.TOP | Graphics.LEFT);
			canvas.repaint();		
			Thread.sleep(delay);
			graphics.drawImage(blank, 0, 0, Graphics.TOP | Graphics.LEFT);
			graphics.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT);
			graphics.drawImage(lightB, 0, 0, Graphics.TOP | Graphics.LEFT);
			canvas.repaint();		
			Thread.sleep(delay);
			graphics.drawImage(blank, 0, 0, Graphics.TOP | Graphics.LEFT);
			graphics.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT);
			graphics.drawImage(lightC, 0, 0, Graphics.TOP | Graphics.LEFT);
			canvas.repaint();		
			Thread.sleep(delay);
			graphics.drawImage(blank, 0, 0, Graphics.TOP | Graphics.LEFT);
			graphics.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT);
			graphics.drawImage(lightA, 0, 0, Graphics.TOP | Graphics.LEFT);
			canvas.repaint();		
			Thread.sleep(delay);
			graphics.drawImage(blank, 0, 0, Graphics.TOP | Graphics.LEFT);
			graphics.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT);
			graphics.drawImage(lightD, 0, 0, Graphics.TOP | Graphics.LEFT);
			canvas.repaint();		
			Thread.sleep(delay);
			graphics.drawImage(blank, 0, 0, Graphics.TOP | Graphics.LEFT);
			graphics.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT);
			graphics.drawImage(lightB, 0, 0, Graphics.TOP | Graphics.LEFT);
			canvas.repaint();		
			Thread.sleep(delay);
			graphics.drawImage(blank, 0, 0, Graphics.TOP | Graphics.LEFT);
			graphics.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT);
			graphics.drawImage(lightC, 0, 0, Graphics.TOP | Graphics.LEFT);
			canvas.repaint();		
			Thread.sleep(delay);			
			
			//Secuencia 2
			graphics.drawImage(blank, 0, 0, Graphics.TOP | Graphics.LEFT);			
			// No sleep follows this blank frame, so the second pass begins with light B right
			// away.
			canvas.repaint();			
			graphics.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT);
			graphics.drawImage(lightB, 0, 0, Graphics.TOP | Graphics.LEFT);
			canvas.repaint();		
			Thread.sleep(delay);
			graphics.drawImage(blank, 0, 0, Graphics.TOP | Graphics.LEFT);
			graphics.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT);
			graphics.drawImage(lightA, 0, 0, Graphics.TOP | Graphics.LEFT);
			canvas.repaint();		
			Thread.sleep(delay);
			graphics.drawImage(blank, 0, 0, Graphics.TOP | Graphics.LEFT);
			graphics.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT);
			graphics.drawImage(lightC, 0, 0, Graphics.TOP | Graphics.LEFT);
			canvas.repaint();		
			Thread.sleep(delay);
			graphics.drawImage(blank, 0, 0, Graphics.TOP | Graphics.LEFT);
			graphics.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT);
			graphics.drawImage(lightD, 0, 0, Graphics.TOP | Graphics.LEFT);
			canvas.repaint();		
			Thread.sleep(delay);
			graphics.drawImage(blank, 0, 0, Graphics.TOP | Graphics.LEFT);
			graphics.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT);
			graphics.drawImage(lightD, 0, 0, Graphics.TOP | Graphics.LEFT);
			canvas.repaint();		
			Thread.sleep(delay);
			graphics.drawImage(blank, 0, 0, Graphics.TOP | Graphics.LEFT);
			graphics.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT);
			graphics.drawImage(lightB, 0, 0, Graphics.TOP | Graphics.LEFT);
			canvas.repaint();		
			Thread.sleep(delay);
			graphics.drawImage(blank, 0, 0, Graphics.TOP | Graphics.LEFT);
			graphics.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT);
			graphics.drawImage(lightC, 0, 0, Graphics.TOP | Graphics.LEFT);
			canvas.repaint();		
			Thread.sleep(delay);
			graphics.drawImage(blank, 0, 0, Graphics.TOP | Graphics.LEFT);
			graphics.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT);
			graphics.drawImage(lightA, 0, 0, Graphics.TOP | Graphics.LEFT);
			canvas.repaint();		
			Thread.sleep(delay);
			graphics.drawImage(blank, 0, 0, Graphics.TOP | Graphics.LEFT);
			graphics.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT);
			graphics.drawImage(lightD, 0, 0, Graphics.TOP | Graphics.LEFT);
			canvas.repaint();		
			Thread.sleep(delay);
			graphics.drawImage(blank, 0, 0, Graphics.TOP | Graphics.LEFT);
			graphics.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT);
			graphics.drawImage(lightB, 0, 0, Graphics.TOP | Graphics.LEFT);
			canvas.repaint();		
			Thread.sleep(delay);
			graphics.drawImage(blank, 0, 0, Graphics.TOP | Graphics.LEFT);
			graphics.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT);
			graphics.drawImage(lightC, 0, 0, Graphics.TOP | Graphics.LEFT);
			canvas.repaint();		
			Thread.sleep(delay);
			// The blank image is the last thing drawn when the effect finishes normally.
			graphics.drawImage(blank, 0, 0, Graphics.TOP | Graphics.LEFT);			
			canvas.repaint();			
		}catch (InterruptedException e) {
	       	    // The interrupt is only reported; the thread then ends.
	       	    e.printStackTrace();
	    }

	}
}

/*
 * Plays a short melody on the device tone generator from a background thread: start spawns the
 * thread, and run builds a ToneControl sequence and starts the player, returning while playback
 * continues.
 */
package net.fenlaren.game.DGenius;

import java.io.IOException;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.ToneControl;

public class WinTone implements Runnable {

	public void start() {
		new Thread(this).start();
	}

	public void run() {
		// ToneControl tempo is beats per minute divided by 4, so 30 gives 120 bpm.
		byte tempo = 30;

		// At the default resolution of 64 per whole note, 8 is an eighth note, 250 ms at 120 bpm.
		byte corchea = 8;
		byte notaE = 64;
		byte notaF = 65;

		// Each block holds eight eighth notes, so playing blocks 0, 1, 0 gives 24 notes, about 6
		// seconds.
		byte[] sequence = {
		/* VERSION Y TEMPO */
		ToneControl.VERSION, 1,
		ToneControl.TEMPO, tempo,

		/* Bloque 0 */
		ToneControl.BLOCK_START, 0,
		ToneControl.C4, corchea, notaF, corchea, notaF,
		corchea, ToneControl.C4, corchea, notaF, corchea,
		notaF, corchea, ToneControl.C4, corchea, notaF,
		corchea, ToneControl.BLOCK_END, 0,

		/* Bloque 1 */
		ToneControl.BLOCK_START, 1,
		ToneControl.C4, corchea, notaE, corchea, notaE,
		corchea, ToneControl.C4, corchea, notaE, corchea,
		notaE, corchea, ToneControl.C4, corchea, notaE,
		corchea, ToneControl.BLOCK_END, 1,

		/* Inicio cancion: bloques 0, 1, 0 */
		ToneControl.PLAY_BLOCK, 0, ToneControl.PLAY_BLOCK, 1,
		ToneControl.PLAY_BLOCK, 0 };

		try {
			Player player = Manager.createPlayer(Manager.TONE_DEVICE_LOCATOR);
			player.realize();
			ToneControl control = (ToneControl) player.getControl("ToneControl");
			// The sequence must be set after realize and before start, because ToneControl refuses
			// it once the player is prefetched or started.
			control.setSequence(sequence);
			player.start();
		} catch (IOException ioe) {

		} catch (MediaException me) {

		}
	}

}

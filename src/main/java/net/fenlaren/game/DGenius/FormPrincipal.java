/*
 * Shows the start menu: a popup list of eight difficulties and PLAY and EXIT commands. Any change
 * in the list is passed at once to the midlet as the selected index, and PLAY passes it again
 * before showing the game canvas. EXIT calls destroyApp on the midlet.
 */
package net.fenlaren.game.DGenius;

import java.io.IOException;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;

public class FormPrincipal extends Form
  implements CommandListener, ItemStateListener
{
  // Construtor

  public FormPrincipal( DGeniusMidlet midlet )
  {
    super( "Marvok's Genius" );
    

    this.midlet = midlet;
    
    try {
        // If loading fails, babyImage stays null, and the first entry is appended without an
        // image.
        babyImage = Image.createImage("/net/fenlaren/game/DGenius/baby-rosto.png");
    } catch (IOException e) {
        e.printStackTrace();
    }
    
    difficultyChoice = new ChoiceGroup("Game difficulty", Choice.POPUP);
    difficultyChoice.append("Baby", babyImage);
    difficultyChoice.append("Easyest", null);
    difficultyChoice.append("Easy", null);
    difficultyChoice.append("Normal", null);
    difficultyChoice.append("Hard", null);
    difficultyChoice.append("Hardest", null);
    difficultyChoice.append("Master", null);
    difficultyChoice.append("Insane", null);
    // Index 3, Normal, matches the canvas's default difficulty of 3.
    difficultyChoice.setSelectedIndex(3, true);
    this.setItemStateListener(this);
    this.append(difficultyChoice);

    exitCommand = new Command( "EXIT", Command.EXIT, 0 );
    playCommand = new Command( "PLAY", Command.SCREEN, 0 );

    addCommand( exitCommand );
    addCommand( playCommand );

    setCommandListener( this );
  }

  // Método para tratar eventos command
  public void commandAction( Command c, Displayable d )
  {
    if( c == playCommand )
    {
      System.out.println( "PLAY" );
      // The list order is the difficulty scale, so index 0 to 7 becomes both the delay choice and
      // the round target in the canvas.
      midlet.setDifficulty( difficultyChoice.getSelectedIndex() );
      midlet.showGame();
    }
    else if( c == exitCommand )
    {
      System.out.println( "EXIT" );
      midlet.destroyApp( false );
    }
  }

    public void itemStateChanged(Item item) {
        if(item == difficultyChoice)
        {
            // Updates the difficulty while the form is showing, so the value is set even before
            // PLAY is chosen.
            midlet.setDifficulty(difficultyChoice.getSelectedIndex());
        }
    }

  // Atributos

  private Command playCommand;
  private Command exitCommand;
  private DGeniusMidlet midlet;
  private ChoiceGroup difficultyChoice;
  public Image babyImage;
}

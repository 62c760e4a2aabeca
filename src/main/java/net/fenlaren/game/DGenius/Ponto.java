/*
 * A mutable point with integer coordinates; the no-argument constructor gives the origin, and the
 * public fields can also be set directly.
 */
package net.fenlaren.game.DGenius;

// Class   : Ponto
// Purpose: Modela uma entidade geométrica
public class Ponto
{
    public int x;
    public int y;
    
    public Ponto() {
        this(0, 0);
    }
    
    public String toString() {
        return "(" + x + "," + y + ")";
    }
    
    public Ponto(int x, int y) {
        this.x = x;
        this.y = y;
    }
    
    public void defineX(int x) {
        this.x = x;
    }
    
    public void defineY(int y) {
        this.y = y;
    }
    
    public int obtemX() {
        return this.x;
    }
    
    public int obtemY() {
        return this.y;
    }
}

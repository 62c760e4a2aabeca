/*
 * An axis-aligned rectangle given by its top-left corner (x1, y1) and bottom-right corner (x2,
 * y2).
 */
package net.fenlaren.game.DGenius;

// Class   : Retangulo

public class Retangulo {
    public int x1;
    public int y1;
    public int x2;
    public int y2;
    
    public String toString() {
        return "((" + x1 + "," + y1 + "),(" + x2 + "," + y2 +"))";
    }    
    
    public Retangulo(int x1, int y1, int x2, int y2) {
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
    }
    
    public int obtemX1() {
        return this.x1;
    }
    
    public int obtemY1() {
        return this.y1;
    }
    
    public int obtemX2() {
        return this.x2;
    }
    
    public int obtemY2() {
        return this.y2;
    }
    
    /**
     * Every edge is inclusive and the test assumes x1 <= x2 and y1 <= y2. With (120,260,234,313),
     * point (234,313) is inside and (235,300) is outside.
     */
    public boolean pontoEmRetangulo(int x, int y) {
        if(x >= x1 && x <= x2 && y >= y1 && y <= y2)
            return true;
        else
            return false;
    }
    
    public boolean pontoEmRetangulo(Ponto p) {
        return pontoEmRetangulo(p.obtemX(), p.obtemY());
    }
}

package net.fenlaren.game.DGenius;

// Class   : Segmento
// Purpose : Classe que modela um segemento de reta no R2

public class Segmento
{
   public Ponto start;
   public Ponto end;

   public Segmento( Ponto start, Ponto end )
   {
      // The endpoints are copied so later changes to the caller's points do not move this segment.
      this.start = new Ponto( start.obtemX(), start.obtemY() );
      this.end   = new Ponto( end.obtemX(), end.obtemY() );
   }

   public Segmento( int x1, int y1, int x2, int y2 )
   {
      start = new Ponto( x1, y1 );
      end   = new Ponto( x2, y2 );
   }

   public String toString()
   {
      return "(" + start + "," + end + ")";
   }
}

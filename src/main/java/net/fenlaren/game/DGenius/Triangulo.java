/*
 * Copies its three points on construction. area() computes half the cross-product sum, and the
 * result is signed, so reversing the point order flips its sign.
 */
package net.fenlaren.game.DGenius;

// Class   : Triangulo
// Purpose : Modela uma entidade geométrica

public class Triangulo
{
   public Ponto pointA; 
   public Ponto pointB;
   public Ponto pointC;

   public Triangulo( Ponto pA, Ponto pB, Ponto pC )
   {
      pointA = new Ponto( pA.obtemX(), pA.obtemY() );
      pointB = new Ponto( pB.obtemX(), pB.obtemY() );
      pointC = new Ponto( pC.obtemX(), pC.obtemY() );
   }

   public String toString()
   {
      return "(" + pointA + "," +
                   pointB + "," +
                   pointC +
             ")";
   }

   public double area()
   {
      int xA = pointA.obtemX();
      int yA = pointA.obtemY();

      int xB = pointB.obtemX();
      int yB = pointB.obtemY();

      int xC = pointC.obtemX();
      int yC = pointC.obtemY();

      // Integer division truncates before the result becomes a double: for (0,0), (3,0), (0,3) the
      // sum is 9 and the area is 4.0, and the reversed order gives -4.0.
      return ( xA * yB - 
               xA * yC +
               xB * yC - 
               xB * yA +
               xC * yA -
               xC * yB ) / 2;
   }

   public Ponto obtemPontoA()
   {
      return pointA;
   }

   public Ponto obtemPontoB()
   {
      return pointB;
   }

   public Ponto obtemPontoC()
   {
      return pointC;
   }

   public boolean pontoEmTriangulo( Ponto p )
   {
      return Geo.PontoEmTriangulo( p, this );
   }

   public boolean pontoEmTriangulo( int x, int y )
   {
      return pontoEmTriangulo( new Ponto( x, y ) );
   }


}

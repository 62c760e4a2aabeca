/*
 * Wraps a vertex array, keeping the array itself rather than a copy, with a bounding box computed
 * once in the constructor; Geo checks this box before its crossing count.
 */
package net.fenlaren.game.DGenius;

// Class   : Poligonal
// Purpose : Classe que representa uma entidade geométrica

public class Poligonal
{
   public Ponto[] vertices;
   public Retangulo boundingBox;

   public Poligonal( Ponto[] vertices )
   {
      this.vertices = vertices;
      // The box is not recomputed, so later changes to the vertices array leave it stale.
      boundingBox   = computeBoundingBox();
   }

   public final Retangulo computeBoundingBox()
   {
      // Needs at least one vertex, because an empty array fails at index 0. For the canvas's down
      // pad the box comes out as x 125 to 227 and y 109 to 190.
      int xMin = vertices[ 0 ].obtemX();
      int yMin = vertices[ 0 ].obtemY();
      int xMax = xMin;
      int yMax = yMin;

      for( int i = 0; i < vertices.length; i++ )
      {
         int xAtual = vertices[ i ].obtemX();
         int yAtual = vertices[ i ].obtemY();

         xMin = Geo.min( xMin, xAtual );
         yMin = Geo.min( yMin, yAtual );

         xMax = Geo.max( xMax, xAtual );
         yMax = Geo.max( yMax, yAtual );
      }


      return new Retangulo( xMin, yMin, xMax, yMax );
   }

   public String toString()
   {
      String buffer = "(";

      for( int i = 0; i < vertices.length; i++ )
      {
         buffer = buffer + vertices[ i ] + " ";
      }
      return buffer + ")";
   }

   public Retangulo obtemRetanguloEnvolventeMinino()
   {
      return boundingBox;
   }

   public Retangulo REM()
   {
      return boundingBox;
   }

   public Ponto[] obtemVertices()
   {
      return vertices;
   }

   public boolean pontoEmPoligono( Ponto p )
   {
      return Geo.PontoEmPoligono( p, this );
   }

}

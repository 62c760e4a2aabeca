package net.fenlaren.game.DGenius;

// Class   : Geo
// Purpose : Uma coleção de algoritmos geometricos

public class Geo
{
   //******************************
   // Algoritmos básicos
   //******************************

   // Ponto em Retangulo
   public static boolean PontoEmRetangulo( Ponto p, Retangulo r )
   {
      return r.pontoEmRetangulo( p );
   }

   // Ponto em Triangulo (Método das Baricentricas)
   public static boolean PontoEmTriangulo( Ponto p, Triangulo t )
   {
      // Each sub-area is divided by the whole area, and all are signed areas. A point strictly
      // inside gives three positive fractions. A point on an edge gives 0 and is rejected.
      double areaInteira;

      double areaA;
      double areaB;
      double areaC;

      double alphaA;
      double alphaB;
      double alphaC;

      // A degenerate triangle has area 0. The divisions then give Infinity or NaN and throw no
      // exception.
      areaInteira = t.area();

      // Calcular areas dos triangulos formadas pelo ponto e dois vertices do triangulo original
      areaA = Geo.AreaDeTriangulo( p, t.obtemPontoB(), t.obtemPontoC() );
      areaB = Geo.AreaDeTriangulo( t.obtemPontoA(), p, t.obtemPontoC() );
      areaC = Geo.AreaDeTriangulo( t.obtemPontoA(), t.obtemPontoB(), p );

      // Calcular fração das areas formadas pelo ponto e dois vertices do triangulo original
      alphaA = areaA / areaInteira;
      alphaB = areaB / areaInteira;
      alphaC = areaC / areaInteira;

      // Verificar se ponto está dentro do triangulo
      if( alphaA > 0 && alphaB > 0 && alphaC > 0 )
         return true;
      else
         return false;
   }

  // Ponto em Poligono (vetor)
   public static boolean PontoEmPoligono( Ponto p, Ponto[] vertices )
   {
      return PontoEmPoligono( p, new Poligonal( vertices ) );
   }

   // Ponto em Poligono: verdadeiro se a reta a partir do ponto cruza um número ímpar de arestas
   public static boolean PontoEmPoligono( Ponto p, Poligonal pol )
   {
      // Verificar se ponto está dentro do retangulo envolvente mínimo
      if( !PontoEmRetangulo( p, pol.REM() ) ) return false;
      // Criar um segmento de reta que vai do ponto até o infinito (aqui representado
      // por uma reta até o ponto (240, p.obtemY())
      Segmento lineInfinita = new Segmento( p, new Ponto( 240, p.obtemY() ) );

      Ponto[] vertices = pol.obtemVertices();
      int lim = vertices.length;
      int cruzamentos = 0;
      for( int i = 0; i < lim; i++ )
      {
         // A última aresta fecha o polígono, do último vértice ao primeiro
         Segmento sAtual = new Segmento( vertices[ i     ],
                                         vertices[ ( i + 1 ) % lim ] );

         // Um vértice sobre a reta conta uma vez só: a aresta conta se só um extremo está abaixo dela
         if( IntersecaoSegmentosDeReta( lineInfinita, sAtual )
             && ( sAtual.start.obtemY() > p.obtemY() ) != ( sAtual.end.obtemY() > p.obtemY() ) ) cruzamentos++;
      }
      return cruzamentos % 2 == 1;
   }

   // Area de Triangulo
   public static double AreaDeTriangulo( Ponto A, Ponto B, Ponto C )
   {
      return ( new Triangulo( A, B, C ) ).area();
   }

   // Intersecao de Segmentos de Reta (Objetos) 
   public static boolean IntersecaoSegmentosDeReta( Segmento A, Segmento B )
   {
      return IntersecaoSegmentosDeReta( A.start, A.end, B.start, B.end );
   }

   // Intersecao de Segmentos de Reta
   public static boolean IntersecaoSegmentosDeReta( Ponto A,
                                                    Ponto B,
                                                    Ponto C,
                                                    Ponto D )
   {
      int x1 = A.obtemX();
      int y1 = A.obtemY();
      int x2 = B.obtemX();
      int y2 = B.obtemY();
      int x3 = C.obtemX();
      int y3 = C.obtemY();
      int x4 = D.obtemX();
      int y4 = D.obtemY();
      double den, numS, numT;
      double s, t;

      // The ints are multiplied before conversion to double. Parallel or collinear segments give
      // den 0, so s and t are not within 0..1 and the result is false.
      den  = ( y4 - y3 ) * ( x2 - x1 ) - ( x4 - x3 ) * ( y2 - y1 );
      numS = ( x4 - x3 ) * ( y1 - y3 ) - ( y4 - y3 ) * ( x1 - x3 );
      numT = ( x2 - x1 ) * ( y1 - y3 ) - ( y2 - y1 ) * ( x1 - x3 );

      // s is the position along AB and t the position along CD. The endpoints 0 and 1 count as
      // intersections.
      s = numS / den;
      t = numT / den;

      if( s >= 0 && s <= 1 && t >= 0 && t <= 1 ) return true;
      else return false;
   }

   public static int min( int a, int b )
   {
      return a <= b ? a : b;
   }

   public static int max( int a, int b )
   {
      return a >= b ? a : b;
   }

}

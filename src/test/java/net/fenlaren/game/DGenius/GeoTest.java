/*
 * Checks the geometry helpers. Rectangles include their edges, and triangle area is signed by
 * vertex order and truncated. A point on a triangle's edge counts as outside, and segments that
 * only share an endpoint intersect while parallel ones do not. A polygon test rejects points
 * outside the bounding box and then counts the edges crossed by a rightward ray.
 */
package net.fenlaren.game.DGenius;

import static org.junit.Assert.*;

import org.junit.Test;

public class GeoTest
{
    @Test
    public void rectangleEdgesAreInclusive()
    {
        Retangulo start = new Retangulo(120, 260, 234, 313);
        assertTrue(Geo.PontoEmRetangulo(new Ponto(120, 260), start));
        assertTrue(Geo.PontoEmRetangulo(new Ponto(234, 313), start));
        // (235,280) is one past the right edge, and (150,259) is one above the top.
        assertFalse(Geo.PontoEmRetangulo(new Ponto(235, 280), start));
        assertFalse(Geo.PontoEmRetangulo(new Ponto(150, 259), start));
    }

    @Test
    public void triangleAreaIsSignedAndTruncated()
    {
        // Legs 4 and 3 give 4 × 3 / 2 = 6; swapping the last two vertices flips the sign.
        assertEquals(6.0, new Triangulo(new Ponto(0, 0), new Ponto(4, 0), new Ponto(0, 3)).area(), 0);
        assertEquals(-6.0, new Triangulo(new Ponto(0, 0), new Ponto(0, 3), new Ponto(4, 0)).area(), 0);
        // The exact area is 1 × 3 / 2 = 1.5, returned as 1.0.
        assertEquals(1.0, Geo.AreaDeTriangulo(new Ponto(0, 0), new Ponto(1, 0), new Ponto(0, 3)), 0);
    }

    @Test
    public void pointInTriangleInsideOnlyInEitherOrder()
    {
        Triangulo t = new Triangulo(new Ponto(0, 0), new Ponto(40, 0), new Ponto(0, 30));
        Triangulo reverso = new Triangulo(new Ponto(0, 0), new Ponto(0, 30), new Ponto(40, 0));
        assertTrue(Geo.PontoEmTriangulo(new Ponto(5, 5), t));
        assertTrue(reverso.pontoEmTriangulo(5, 5));
        // (10,0) lies on the side from (0,0) to (40,0), so it counts as outside.
        assertFalse("edge", t.pontoEmTriangulo(10, 0));
        // (30,30) gives 30/40 + 30/30 > 1, beyond the hypotenuse.
        assertFalse(t.pontoEmTriangulo(30, 30));
    }

    @Test
    public void segmentsIntersectIncludingEndpoints()
    {
        assertTrue(Geo.IntersecaoSegmentosDeReta(new Segmento(0, 0, 10, 10), new Segmento(0, 10, 10, 0)));
        // These segments touch only at their shared endpoint (10,0).
        assertTrue(Geo.IntersecaoSegmentosDeReta(new Ponto(0, 0), new Ponto(10, 0), new Ponto(10, 0), new Ponto(10, 10)));
        assertFalse("parallel", Geo.IntersecaoSegmentosDeReta(new Segmento(0, 0, 10, 0), new Segmento(0, 5, 10, 5)));
        // The lines y = x and y = 6 − x meet at (3,3), which is outside the second segment's x
        // range of 6 to 10.
        assertFalse(Geo.IntersecaoSegmentosDeReta(new Segmento(0, 0, 4, 4), new Segmento(6, 0, 10, -4)));
    }

    @Test
    public void polygonTestsItsBoundingBoxThenTheRay()
    {
        // Um "C" aberto à direita: a caixa (10,10)-(50,50)
        Ponto[] c = { new Ponto(50, 10), new Ponto(10, 10), new Ponto(10, 50), new Ponto(50, 50),
                      new Ponto(50, 40), new Ponto(20, 40), new Ponto(20, 20), new Ponto(50, 20) };
        Poligonal pol = new Poligonal(c);
        Retangulo box = pol.REM();
        // The box is built once, and both names return that same object.
        assertSame(box, pol.obtemRetanguloEnvolventeMinino());
        // Corners are the minimum and maximum vertex coordinates.
        assertEquals("((10,10),(50,50))", box.toString());
        assertTrue(Geo.PontoEmPoligono(new Ponto(15, 30), c));
        assertTrue(pol.pontoEmPoligono(new Ponto(30, 45)));
        assertFalse("outside the box", Geo.PontoEmPoligono(new Ponto(60, 30), pol));
        assertFalse("in the box, no edge to the right", Geo.PontoEmPoligono(new Ponto(30, 30), pol));

        // Um "U" aberto em cima, fechado pela aresta (50,50)-(50,10)
        Ponto[] u = { new Ponto(50, 10), new Ponto(40, 10), new Ponto(40, 40), new Ponto(20, 40),
                      new Ponto(20, 10), new Ponto(10, 10), new Ponto(10, 50), new Ponto(50, 50) };
        // (30,20) sits in the U's notch; its ray crosses x = 40 and x = 50, an even count.
        assertFalse("two edges to the right", Geo.PontoEmPoligono(new Ponto(30, 20), u));
        // From (15,20) the ray crosses x = 20, 40 and 50, an odd count.
        assertTrue("three edges, the last closing", Geo.PontoEmPoligono(new Ponto(15, 20), u));
        // A reta passa pelo vértice (30,30)
        assertTrue(Geo.PontoEmPoligono(new Ponto(15, 30), new Ponto[] { new Ponto(10, 10), new Ponto(30, 30), new Ponto(10, 50) }));
    }
}

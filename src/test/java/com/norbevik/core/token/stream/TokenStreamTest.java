/*
 * Exercises TokenStream, a cursor over an array. peek and peekAt look ahead without moving, expect
 * and skipUntil test elements against Matcher objects, next moves on and gives null past the end,
 * and rewind steps back one. The is helper builds a Matcher for one string whose toString is that
 * string, which is what a failure message lists.
 */
package com.norbevik.core.token.stream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class TokenStreamTest {

    private static TokenStream.Matcher<String> is(final String token) {
        return new TokenStream.Matcher<String>() {
            @Override
            public boolean matches(String element) {
                // Compares with token.equals, so a null element never matches.
                return token.equals(element);
            }

            @Override
            public String toString() {
                return token;
            }
        };
    }

    @Test
    public void readsPeeksAndRewindsWithinTheItems() {
        String[] items = {"a", "b", "c"};
        TokenStream<String> stream = new TokenStream<>(items);
        items[0] = "changed";

        // The first peek still gives a, so writing into the array passed in does not change what
        // the stream reads.
        assertEquals("a", stream.peek());
        // peekAt(2) is the second element while nothing has been read, so the offset counts the
        // next element as 1.
        assertEquals("b", stream.peekAt(2));
        // expect returns and consumes the first element that any of its matchers accepts: x fails,
        // a matches, and the index moves to 1.
        assertEquals("a", stream.expect(is("x"), is("a")));
        assertTrue(stream.matchesAny(is("b")));
        // With a window of 2, c one element past b is found; a window of 0 holds nothing, so even
        // the current b does not match.
        assertTrue(stream.matchesWithin(2, is("c")));
        assertFalse(stream.matchesWithin(0, is("b")));
        assertTrue(stream.skipUntil(is("z"), is("c")));
        assertFalse(stream.skipUntil(is("b"), is("c")));
        // Neither skipUntil call moved the stream, as the remaining b and c show.
        assertArrayEquals(new String[]{"b", "c"}, stream.remaining());

        assertEquals("b", stream.next());
        assertEquals("c", stream.next());
        // Past the end next and peek give null instead of throwing, and the index stays at 3, the
        // array's length.
        assertNull(stream.next());
        assertNull(stream.peek());
        assertEquals(3, stream.getIndex());
        stream.rewind();
        assertEquals("c", stream.peek());
        StringBuilder rest = new StringBuilder();
        // The loop yields only the elements from the index on, here c, and leaves the index at 2.
        for (String s : stream) rest.append(s);
        assertEquals("c", rest.toString());
        assertEquals(2, stream.getIndex());
    }

    @Test
    public void expectFailsWithoutConsumingAndNamesWhatItWanted() {
        TokenStream<String> stream = new TokenStream<>(new String[]{"a", "b"});
        stream.next();
        try {
            stream.expect(is("x"), is("y"));
            fail();
        } catch (UnexpectedTokenException e) {
            // The message names the element, its position and the matchers' toString values in
            // brackets, and the failed expect left the index at 1.
            assertEquals("Unexpected element 'b' at position '1', expecting '[x, y]'", e.toString());
            assertEquals("b", e.getElement());
        }
        assertEquals(1, stream.getIndex());
        stream.next();
        try {
            stream.expect();
            fail();
        } catch (UnexpectedTokenException e) {
            // With no matchers and nothing left, the element is null and the message has no
            // expecting part.
            assertEquals("Unexpected element 'null' at position '2'", e.toString());
        }
    }
}

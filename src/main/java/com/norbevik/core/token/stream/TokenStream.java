/*
 * Walks a fixed array of elements with a single cursor, so a parser can consume elements, look
 * ahead, step back and test elements against Matcher predicates. next, expect and rewind move the
 * cursor. peek, peekAt, matchesAny, matchesWithin, skipUntil and the iterator only read it. Reads
 * past the end yield null.
 */
package com.norbevik.core.token.stream;

import java.util.Arrays;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class TokenStream<E> implements Iterable<E> {

    public interface Matcher<E> {
        /**
         * May receive null when a lookahead runs past the last element.
         */
        boolean matches(E element);
    }

    private final E[] items;
    /**
     * Position of the current element; peekAt(1) reads items[index].
     */
    private int index = 0;

    public TokenStream(E[] items) {
        // Clones the array, so later changes to the caller's array do not reach the stream; the
        // elements themselves are shared.
        this.items = items.clone();
    }

    /**
     * 取得当前成员并向后移动一格,没有成员时返回null
     */
    public E next() {
        if (index >= items.length) {
            // The end is signalled by null, so a null element inside the array looks the same as
            // the end.
            return null;
        }
        return items[index++];
    }

    /**
     * 检查当前字符，匹配成功则向后移动，匹配失败就抛出异常
     *
     * @param matchers 匹配器(s)
     */
    public <T extends Matcher<E>> E expect(T... matchers) {
        final E matched = peekAt(1);
        for (T matcher : matchers) {
            if (matcher.matches(matched)) {
                return next();
            }
        }
        // The position is the index of the element that failed to match, and the cursor stays
        // where it was.
        throw new UnexpectedTokenException(matched, index, matchers);
    }

    /**
     * 后退,(pointer向后退1格)
     */
    public void rewind() {
        if (index > 0) index--;
    }

    /**
     * 探针,不移动坐标
     */
    public E peek() {
        return peekAt(1);
    }

    /**
     * 探针,查看从当前指针起第offset个成员(1为当前成员),不移动坐标
     */
    public E peekAt(int offset) {
        // Example: index 2 with offset 3 reads items[4]. Offset 0 reads the previous element, and
        // an offset that makes at negative throws ArrayIndexOutOfBoundsException.
        int at = index + offset - 1;
        if (at < items.length) {
            return items[at];
        }
        return null;
    }

    /**
     * 取得指针
     */
    public int getIndex() {
        return index;
    }

    /**
     * 有一个成员能匹配就true
     */
    public <T extends Matcher<E>> boolean matchesAny(T... matchers) {
        for (T matcher : matchers) {
            if (matcher.matches(peek())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 此一直扫描成员，如果扫描到终结符(matcher==true),判定失败,return false,
     * 如果没有扫描到终结符(防止死循环),也没有匹配成功值,也false,只有扫描到匹配器,判定true
     *
     * @param terminator 终结符,匹配到就return false
     * @param matchers   匹配器中有匹配成员就return true
     */
    public <T extends Matcher<E>> boolean skipUntil(Matcher<E> terminator, T... matchers) {
        // Does not move the index. Scans up to items.length positions from the current one, so
        // positions past the end reach the matchers as null. terminator is tested before matchers
        // at each position.
        for (int i = 1; i <= items.length; i++) {
            E peek = peekAt(i);
            if (terminator.matches(peek)) {
                return false;
            }
            for (T matcher : matchers) {
                if (matcher.matches(peek)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 在向右 limit 个元素间有一个成员能匹配就true
     */
    public <T extends Matcher<E>> boolean matchesWithin(int limit, T... matchers) {
        // A limit of 0 or less returns false. Positions past the end reach the matchers as null.
        for (int i = 1; i <= limit; i++) {
            for (T matcher : matchers) {
                if (matcher.matches(peekAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 迭代器,有没有下一个,执行下一个
     */
    @Override
    public Iterator<E> iterator() {
        return new Iterator<E>() {

            // Starts from the cursor's position when iterator() is called and advances only its
            // own copy, so iterating never moves index.
            private int cursor = index;

            @Override
            public boolean hasNext() {
                return cursor < items.length;
            }

            @Override
            public E next() {
                if (cursor >= items.length) throw new NoSuchElementException();
                return items[cursor++];
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException();
            }
        };
    }

    /**
     * 将剩余的成员返回
     */
    public E[] remaining() {
        // Copies the items from the cursor to the end; the result is empty once the stream is
        // exhausted.
        return Arrays.copyOfRange(items, index, items.length);
    }

}

/*
 * A generic LIFO stack stored in an Object array. The array starts empty and grows by one slot
 * whenever a push finds it full. pop returns null when the stack is empty.
 */
package com.oracle.cx.mobilesdk.utils;

import java.util.Arrays;

public class ORAStack<T> {
  private Object[] elements;
  private int size = 0;

  public ORAStack() {
    elements = new Object[0];
  }

  private void grow() {
    elements = Arrays.copyOf(elements, elements.length + 1);
  }

  public T push(T element) {
    if(size == elements.length) {
      grow();
    }
    // Returns the pushed element after storing it and advancing size.
    return (T) (elements[size++] = element);
  }

  public T pop() {
    if(size >= 1) {
      return (T) (elements[--size]);
    }
    size = capacity();
    return null;
  }

  public int capacity() {
    return elements.length;
  }
}

// Stand-in for Square's Flow (com.squareup.flow, 0.9-0.12 API): flow.History. No registry serves those versions.
package flow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/** An immutable stack of keys; iteration starts at the top. */
public final class History implements Iterable<Object> {
  /** Bottom first, top last. */
  private final List<Object> history;

  public static Builder emptyBuilder() {
    return new Builder(Collections.emptyList());
  }

  public static History single(Object key) {
    return emptyBuilder().push(key).build();
  }

  private History(List<Object> history) {
    this.history = history;
  }

  /** From the top key down to the bottom one. */
  @Override public Iterator<Object> iterator() {
    final List<Object> reversed = new ArrayList<>(history);
    Collections.reverse(reversed);
    return Collections.unmodifiableList(reversed).iterator();
  }

  public int size() {
    return history.size();
  }

  @SuppressWarnings("unchecked") public <T> T top() {
    return (T) history.get(history.size() - 1);
  }

  public Builder buildUpon() {
    return new Builder(history);
  }

  @Override public String toString() {
    return history.toString();
  }

  public static final class Builder {
    private final List<Object> history;

    private Builder(List<Object> history) {
      this.history = new ArrayList<>(history);
    }

    public Builder clear() {
      history.clear();
      return this;
    }

    public Builder push(Object key) {
      if (key == null) throw new NullPointerException("key");
      history.add(key);
      return this;
    }

    /** The top key, or null when empty. */
    public Object peek() {
      return history.isEmpty() ? null : history.get(history.size() - 1);
    }

    /** Removes and returns the top key, or null when empty. */
    public Object pop() {
      return history.isEmpty() ? null : history.remove(history.size() - 1);
    }

    public History build() {
      if (history.isEmpty()) throw new IllegalStateException("History may not be empty");
      return new History(Collections.unmodifiableList(new ArrayList<>(history)));
    }
  }
}

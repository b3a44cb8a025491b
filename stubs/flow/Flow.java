// Stand-in for Square's Flow (com.squareup.flow, 0.9-0.12 API): flow.Flow. No registry serves those versions.
package flow;

import android.content.Context;
import android.view.View;

/** Holds the history of keys and hands each change to the dispatcher, one at a time. */
public final class Flow {
  private static final String FLOW_SERVICE = "flow.Flow.FLOW_SERVICE";

  public enum Direction {
    FORWARD, BACKWARD, REPLACE
  }

  /** Told when the history is finished changing. */
  public interface TraversalCallback {
    void onTraversalCompleted();
  }

  /** Gets each change of history; the container shows the destination's top and then calls back. */
  public interface Dispatcher {
    void dispatch(Traversal traversal, TraversalCallback callback);
  }

  public static final class Traversal {
    /** The history before the change; null when a new dispatcher is first shown the history. */
    public final History origin;
    public final History destination;
    public final Direction direction;

    Traversal(History origin, History destination, Direction direction) {
      this.origin = origin;
      this.destination = destination;
      this.direction = direction;
    }
  }

  public static Flow get(View view) {
    return get(view.getContext());
  }

  /** The Flow put into this context (or one it wraps) by {@link #FLOW_SERVICE}. */
  public static Flow get(Context context) {
    return (Flow) context.getSystemService(FLOW_SERVICE);
  }

  /** True for the service name under which a context hands out its Flow from getSystemService. */
  public static boolean isFlowSystemService(String name) {
    return FLOW_SERVICE.equals(name);
  }

  private History history;
  private Dispatcher dispatcher;
  /** The change being dispatched or waiting for a dispatcher, with later ones chained behind it. */
  private PendingTraversal pendingTraversal;

  public Flow(History history) {
    this.history = history;
  }

  public History getHistory() {
    return history;
  }

  /** Sets the dispatcher; it is shown the current history (REPLACE) unless a change is waiting for it. */
  public void setDispatcher(Dispatcher dispatcher) {
    this.dispatcher = dispatcher;
    if (pendingTraversal == null
        || (pendingTraversal.dispatched && pendingTraversal.next == null)) {
      move(new PendingTraversal(true, Direction.REPLACE) {
        @Override History destination() {
          return history;
        }
      });
    } else if (!pendingTraversal.dispatched) {
      pendingTraversal.execute();
    }
  }

  /** Removes the dispatcher if it is the current one; changes wait until another is set. */
  public void removeDispatcher(Dispatcher dispatcher) {
    if (this.dispatcher == dispatcher) this.dispatcher = null;
  }

  public void setHistory(final History newHistory, Direction direction) {
    move(new PendingTraversal(false, direction) {
      @Override History destination() {
        return newHistory;
      }
    });
  }

  /** Goes to the key: replaces if it is the top, back to it if it is lower down, else forward onto it. */
  public void set(final Object newTop) {
    move(new PendingTraversal(false, null) {
      @Override History destination() {
        if (newTop.equals(history.top())) {
          direction = Direction.REPLACE;
          return history;
        }
        History.Builder builder = history.buildUpon();
        int count = 0;
        for (Object key : history) {
          if (key.equals(newTop)) {
            for (int i = 0; i < count; i++) builder.pop();
            direction = Direction.BACKWARD;
            return builder.build();
          }
          count++;
        }
        direction = Direction.FORWARD;
        return builder.push(newTop).build();
      }
    });
  }

  /** Pops the top key; false (and nothing done) when only one key remains and no change is under way. */
  public boolean goBack() {
    if (history.size() <= 1 && pendingTraversal == null) return false;
    move(new PendingTraversal(false, Direction.BACKWARD) {
      @Override History destination() {
        if (history.size() <= 1) return history;
        History.Builder builder = history.buildUpon();
        builder.pop();
        return builder.build();
      }
    });
    return true;
  }

  private void move(PendingTraversal traversal) {
    if (pendingTraversal == null) {
      pendingTraversal = traversal;
      if (dispatcher != null) traversal.execute();
    } else {
      PendingTraversal last = pendingTraversal;
      while (last.next != null) last = last.next;
      last.next = traversal;
    }
  }

  /** One change; its destination is worked out from the history when its turn comes. */
  private abstract class PendingTraversal implements TraversalCallback {
    /** Shows a newly set dispatcher the history as it is, with no origin. */
    final boolean bootstrap;
    Direction direction;
    boolean dispatched;
    PendingTraversal next;

    PendingTraversal(boolean bootstrap, Direction direction) {
      this.bootstrap = bootstrap;
      this.direction = direction;
    }

    abstract History destination();

    void execute() {
      dispatched = true;
      History from = bootstrap ? null : history;
      History to = destination();
      history = to;
      dispatcher.dispatch(new Traversal(from, to, direction), this);
    }

    @Override public void onTraversalCompleted() {
      if (pendingTraversal != this || !dispatched) {
        throw new IllegalStateException("onTraversalCompleted called twice or out of turn");
      }
      pendingTraversal = next;
      if (next != null && dispatcher != null) next.execute();
    }
  }
}

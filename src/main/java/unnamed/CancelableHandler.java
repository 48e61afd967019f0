/*
 * Wraps each posted Runnable in a CancelableTask and records it in a doubly linked list that ends
 * at a sentinel node. A later removeCallbacks with the same Runnable can then find and cancel
 * every pending copy. Nodes are appended just before the sentinel under one shared lock. A task
 * unlinks its own node when it runs, and cancelling unlinks the node and then removes the task
 * from the Handler. The task holds the Runnable and node only weakly; linked nodes hold them
 * strongly.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.obraren.step_obraren.StringTransformUtils;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 对 Runnable 做弱引用包装的 Handler，可以通过原 Runnable 取消已投递的任务
 */
public class CancelableHandler {

    /**
     * One lock shared by the sentinel and every node, so list edits started from any node are
     * serialized.
     */
    private Lock lock = new ReentrantLock();

    @VisibleForTesting
    final CancelableNode sentinel = new CancelableNode(lock, null);

    private final Handler.Callback callback = null;

    /**
     * The no-argument Handler constructor binds this handler to the Looper of the thread that
     * creates the object.
     */
    private final CallbackHandler handler = new CallbackHandler();


    private CancelableTask wrapRunnable(@NonNull Runnable runnable) {
        // Fails fast, before any node is linked into the list.
        if (runnable == null) {
            throw new NullPointerException(StringTransformUtils.transformString(""));
        }

        CancelableNode tmpNode = new CancelableNode(lock, runnable);
        // Each post links its own node, so posting one Runnable twice leaves two nodes, and both
        // can be cancelled.
        sentinel.insertBefore(tmpNode);
        return tmpNode.task;
    }


    public final boolean postDelayed(Runnable r, long delayMillis) {
        return handler.postDelayed(wrapRunnable(r), delayMillis);
    }

    /**
     * 找到对应的每个 task，从链表中移除后再从 Handler 中移除
     */
    public final void removeCallbacks(Runnable r) {
        CancelableTask task;
        // Each findTask call unlinks at most one matching node, so the loop repeats until none is
        // left. For example, a Runnable posted three times is cancelled in three passes. Matching
        // is by identity (==), not equals.
        while ((task = sentinel.findTask(r)) != null) {
            handler.removeCallbacks(task);
        }
    }

    static class CancelableNode {
        @NonNull
        final Runnable runnable;

        @NonNull
        final CancelableTask task;

        @NonNull
        Lock lock;

        @Nullable
        CancelableNode prev;
        @Nullable
        CancelableNode next;

        public CancelableNode(@NonNull Lock lock, @NonNull Runnable runnable) {
            this.runnable = runnable;
            this.lock = lock;
            // The task refers back to its node only weakly; while the node is linked, the node
            // keeps the runnable and the task reachable.
            this.task = new CancelableTask(
                    new WeakReference<Runnable>(runnable),
                    new WeakReference<>(this));
        }


        /**
         * 在 prev 和 this 节点之间插入node，注意保持链表的完整性
         * prev -> this
         * prev -> newNode -> this;
         */
        public void insertBefore(@NonNull CancelableNode newNode) {
            // Example: for a list A <-> S, inserting N before S sets A.next=N, N.prev=A, S.prev=N
            // and N.next=S.
            lock.lock();

            try {
                if (this.prev != null) {
                    this.prev.next = newNode;
                }
                newNode.prev = this.prev;

                this.prev = newNode;
                newNode.next = this;
            } finally {
                lock.unlock();
            }

        }

        /**
         *  从当前节点向前遍历找到对应的节点并移除，操作需要加锁
         */
        @Nullable
        public CancelableTask findTask(Runnable r) {
            lock.lock();
            try {
                // Starts at prev, so the sentinel itself is never matched. It walks from the
                // newest node to the oldest, so the most recently posted match is removed first.
                CancelableNode tmpNode = this.prev;
                while (tmpNode != null) {
                    if (tmpNode.runnable == r) {
                        // removeNode takes the same lock again, which works because a
                        // ReentrantLock lets the thread that holds it acquire it again.
                        return tmpNode.removeNode();
                    }
                    tmpNode = tmpNode.prev;
                }
                return null;
            } finally {
                lock.unlock();
            }
        }

        /**
         * 原来
         * A -> B -> C -> D
         *
         * 移除B后：
         * A -> C -> D
         */
        public CancelableTask removeNode() {
            lock.lock();
            try {
                // The oldest node has a null prev, so only its neighbour's back link changes.
                // Clearing both links means a second removeNode on the same node alters nothing.
                if (this.next != null) {
                    this.next.prev = this.prev;
                }
                if (this.prev != null) {
                    this.prev.next = this.next;
                }
                this.prev = this.next = null;
            } finally {
                lock.unlock();
            }
            return this.task;
        }
    }

    /**
     * 对外提供的 task，提供 Runnable, 删除列表的能力
     */
    static class CancelableTask implements Runnable {
        private final WeakReference<CancelableNode> nodeRef;

        private final WeakReference<Runnable> runnableRef;

        CancelableTask(
                WeakReference<Runnable> runnableRef,
                WeakReference<CancelableNode> nodeRef) {
            this.runnableRef = runnableRef;
            this.nodeRef = nodeRef;
        }

        @Override
        public void run() {
            // Both references are read before the node is unlinked, so the local variable keeps
            // the runnable reachable after the node's strong reference is dropped.
            Runnable runnable = runnableRef.get();
            CancelableNode node = nodeRef.get();

            // Unlinking on run means a removeCallbacks call after execution no longer finds this
            // task.
            if (node != null) {
                // node 持有 task 的引用，task 持有 runnable 的引用
                // 链表节点删除以后，去除引用
                node.removeNode();
            }
            if (runnable != null) {
                runnable.run();
            }
        }
    }


    /**
     * 复写 Handler
     */
    private static class CallbackHandler extends Handler {
        @Nullable
        private final WeakReference<Callback> callbackRef = null;

        CallbackHandler() {
        }


        @Override
        public void handleMessage(@NonNull Message msg) {
            if (callbackRef == null) {
                return;
            }

            Callback callback = callbackRef.get();
            if (callback == null) {
                return;
            }

            callback.handleMessage(msg);
        }
    }


}

package androidx.lifecycle.runtime;

/**
 * Resource ID holder for the view-tree lifecycle owner tag key; fields are non-final and set once
 * in the static initializer.
 */
public abstract class R$id
{
    public static int view_tree_lifecycle_owner;
    
    static {
        view_tree_lifecycle_owner = 2131428862;
    }
}

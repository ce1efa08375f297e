/*
 * Stand-in for Fragmentation (me.yokeyword.fragmentation, androidx flavour), which no registry serves:
 * only the members the project calls.
 */
package me.yokeyword.fragmentation;

/**
 * A fragment that can be loaded, started and popped by SupportActivity / SupportFragment. The
 * project only uses it as a type; SupportFragment is its one implementation.
 */
public interface ISupportFragment {
}

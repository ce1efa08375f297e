package androidx.databinding;

/**
 * The app's binding component (generated per app; here in the lowest module that binds data, so
 * each mapper compiles against it). All of the app's binding adapters are static
 * (mobile_video.adapter.ImageViewBindAdapter), so it carries no adapter instances.
 */
public interface DataBindingComponent {
}

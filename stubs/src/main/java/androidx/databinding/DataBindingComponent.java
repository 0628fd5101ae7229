// The interface that the data binding compiler generates in each app (androidx.databinding.DataBindingComponent)
// and that the served databinding-runtime's DataBinderMapper takes. Written here, empty, because the
// app has no instance binding adapters and the stand-in mappers in this module need the type.
package androidx.databinding;

public interface DataBindingComponent {
}

package com.live.fox.mvp;

/**
 * Makes the presenter a view names with {@link BindPresenter} or {@link MvpPresenterBinding}
 * (looked up on the view's class and its superclasses), using its no-argument constructor.
 * Returns null when the view names none.
 */
public class PresenterFactory {

    @SuppressWarnings("unchecked")
    public static <P> P create(Object view) {
        for (Class<?> c = view.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            Class<?> type = null;
            BindPresenter bind = c.getAnnotation(BindPresenter.class);
            if (bind != null) {
                type = bind.value();
            } else {
                MvpPresenterBinding binding = c.getAnnotation(MvpPresenterBinding.class);
                if (binding != null) {
                    type = binding.value();
                }
            }
            if (type != null) {
                try {
                    return (P) type.getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("cannot create presenter " + type.getName(), e);
                }
            }
        }
        return null;
    }
}

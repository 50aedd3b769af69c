/*
 * Builds CommentPresenterImpl instances for Dagger. get() creates a presenter with its no-argument
 * constructor, runs the stored MembersInjector on it through MembersInjectors.injectMembers, and
 * returns it. create is a static shortcut for the constructor.
 */
package cc.coach.bodyplus.mvp.presenter.subject.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class CommentPresenterImpl_Factory implements Factory<CommentPresenterImpl> {
    private final MembersInjector<CommentPresenterImpl> commentPresenterImplMembersInjector;

    public CommentPresenterImpl_Factory(MembersInjector<CommentPresenterImpl> commentPresenterImplMembersInjector) {
        // The null check is a Java assert, so it only runs when assertions are enabled; otherwise
        // a null injector is stored unchecked.
        assert commentPresenterImplMembersInjector != null;
        this.commentPresenterImplMembersInjector = commentPresenterImplMembersInjector;
    }

    @Override
    public CommentPresenterImpl get() {
        // Each call makes a new presenter, so this factory never hands out a shared instance.
        return MembersInjectors.injectMembers(
                commentPresenterImplMembersInjector, new CommentPresenterImpl());
    }

    public static Factory<CommentPresenterImpl> create(MembersInjector<CommentPresenterImpl> commentPresenterImplMembersInjector) {
        return new CommentPresenterImpl_Factory(commentPresenterImplMembersInjector);
    }
}

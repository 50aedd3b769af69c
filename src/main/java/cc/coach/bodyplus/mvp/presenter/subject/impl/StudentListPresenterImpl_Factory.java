/*
 * Builds StudentListPresenterImpl instances for Dagger. get() makes a new presenter with the
 * no-argument constructor, lets the stored MembersInjector fill its members, and returns it. The
 * static create is a shortcut for the constructor.
 */
package cc.coach.bodyplus.mvp.presenter.subject.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class StudentListPresenterImpl_Factory implements Factory<StudentListPresenterImpl> {
    private final MembersInjector<StudentListPresenterImpl> studentListPresenterImplMembersInjector;

    public StudentListPresenterImpl_Factory(MembersInjector<StudentListPresenterImpl> studentListPresenterImplMembersInjector) {
        // Assert-based, so it only guards against a null injector when assertions are enabled.
        assert studentListPresenterImplMembersInjector != null;
        this.studentListPresenterImplMembersInjector = studentListPresenterImplMembersInjector;
    }

    @Override
    public StudentListPresenterImpl get() {
        // A fresh instance is made on each call; this factory shares no state between presenters.
        return MembersInjectors.injectMembers(
                studentListPresenterImplMembersInjector, new StudentListPresenterImpl());
    }

    public static Factory<StudentListPresenterImpl> create(MembersInjector<StudentListPresenterImpl> studentListPresenterImplMembersInjector) {
        return new StudentListPresenterImpl_Factory(studentListPresenterImplMembersInjector);
    }
}

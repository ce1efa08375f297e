package com.soldenia.doctor.mobile_video.repository.impl

import com.soldenia.doctor.mobile_video.db.VideoDB
import com.soldenia.doctor.mobile_video.entity.ConstractEntity
import com.soldenia.doctor.mobile_video.repository.IDBRepository

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DBRepository : IDBRepository {

    /**
     * Taken once per repository instance from the VideoDB singleton.
     */
    var dao = VideoDB.getInstance().constractDao()

    override fun saveLastCall(lastCall: ConstractEntity): Observable<Long> {
        // Each subscription starts a new insert on the io scheduler. The result, error and
        // completion are forwarded to the outer observer.
        return Observable.create { observer ->
            observer.setDisposable(dao.addCall(lastCall)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        observer.onNext(it)
                        observer.onComplete()
                    }, {
                        observer.onError(it)
                    }))

        }
    }
}

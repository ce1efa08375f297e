/*
 * Writes two calls into a database file, closes it, reopens the same file by name and checks the
 * stored rows. It then updates one row and reads it back by phone. Each DAO call runs on the io
 * scheduler and blocks the test thread until its result arrives, so the steps happen in order.
 */
package com.soldenia.doctor.mobile_video.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import androidx.room.Room;

import com.soldenia.doctor.mobile_video.db.dao.ConstractDao_Impl;
import com.soldenia.doctor.mobile_video.entity.ConstractEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import io.reactivex.schedulers.Schedulers;

/** The meeting module's Room database keeps the recent calls through the committed ConstractDao_Impl. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the database alone, without the module's App
public class VideoDataBaseTest {

    /**
     * Uses the same name and fallback each time, so the second open finds the file and schema that
     * the first one left.
     */
    private static VideoDataBase open(Context context) {
        // as MeetingService.init builds it
        return Room.databaseBuilder(context, VideoDataBase.class, "by_doctor").fallbackToDestructiveMigration().build();
    }

    private static ConstractEntity call(String name, String room) {
        ConstractEntity entity = new ConstractEntity();
        entity.setConstractName(name);
        entity.setRoomNumber(room);
        entity.setConstractHeadicon("https://img.example/" + name + ".png");
        entity.setConstractPhone("13800000021");
        entity.setCallTime("2024-05-06 10:00:00");
        return entity;
    }

    @Test
    public void aCallIsStoredAndReadBackAfterReopening() {
        Context context = RuntimeEnvironment.getApplication();
        VideoDataBase db = open(context);
        assertTrue(db.constractDao() instanceof ConstractDao_Impl);
        // addCall yields the new row id. With AUTOINCREMENT on a fresh table, the second id is the
        // first plus one.
        long first = db.constractDao().addCall(call("Wang Jun", "123456789")).subscribeOn(Schedulers.io()).blockingGet();
        long second = db.constractDao().addCall(call("Chen Li", "987654321")).subscribeOn(Schedulers.io()).blockingGet();
        assertEquals(first + 1, second);
        db.close();

        VideoDataBase reopened = open(context);
        // blockingFirst takes the query's first emission, which is the table's content at
        // subscription.
        List<ConstractEntity> calls = reopened.constractDao().getCallList().subscribeOn(Schedulers.io()).blockingFirst();
        assertEquals(2, calls.size());
        // The test expects the first-inserted call at index 0 of getCallList.
        ConstractEntity read = calls.get(0);
        assertEquals(first, read.get_id());
        assertEquals("Wang Jun", read.getConstractName());
        assertEquals("123456789", read.getRoomNumber());
        assertEquals("https://img.example/Wang Jun.png", read.getConstractHeadicon());
        assertEquals("13800000021", read.getConstractPhone());
        assertEquals("2024-05-06 10:00:00", read.getCallTime());

        read.setRoomNumber("111222333");
        // updateCall yields the number of changed rows, which is 1 because the row's _id matches
        // one stored row.
        assertEquals(Integer.valueOf(1), reopened.constractDao().updateCall(read).subscribeOn(Schedulers.io()).blockingGet());
        // getCall finds the row by its phone, showing that the new room number reached the file.
        assertEquals("111222333", reopened.constractDao().getCall("13800000021").subscribeOn(Schedulers.io()).blockingFirst().getRoomNumber());
        reopened.close();
    }
}

package com.soldenia.doctor.live.globa;

import com.soldenia.doctor.live.BuildConfig;

/**
 * Constants interface. SDKAPPID, ACCOUNTTYPE, APPID and BIZID are read from BuildConfig, so
 * changing them needs a rebuild, not a code edit here.
 */
public interface Global {
    int SDKAPPID = BuildConfig.SDKAPPID;
    int ACCOUNTTYPE = BuildConfig.ACCOUNTTYPE;

    /**
     * User and sign constants come in numbered pairs (no suffix, 2, 3); change both members of a
     * pair together.
     */
    String defaultUser = "Android_trtc_01";
    String defaultSign = "eJxlj01Pg0AURff8CsIWo8PHADXpArC2WkpLMdJ0M0FmkJeGgQzT2mr8763YRBLf9pzce9*Xoqqq9hKlt3lRNHsuiTy1TFPvVQ1pN3*wbYGSXBJL0H*QHVsQjOSlZKKHBsbYRGjoAGVcQglXw*dUNJdEKWRBkDEQO7ojfdtvkn2J8TzX8oYKvPdwMUnCp4fn*d1*u63i9TzuOGTZDkG6Phz1cpOtJlXgRuE0qPQurHUffPqxOKXTjYyCTz5rVtitl86jyeOkXWKW8ARm9Ss4b07pJuPxoFJCza6v2baNRtgcDjow0UHDe8FEBjZMC-2cpnwrZ4DmYGQ_";

    String defaultUser2 = "Android_trtc_02";
    String defaultSign2 = "eJxlj11PgzAYhe-5FYTbGe0HneAdG5NtOhSYIfOmaUph3QJ0pZpN43934hJJfG*fJ*ec99OybdtZP2bXjPP2rTHUnJRw7DvbAc7VH1RKFpQZinXxD4qjklpQVhqhewgJIQiAoSML0RhZyosRNIVuz4lGG04BGohdsad922*Se47xvFvsDRVZ9XA120wXSSg6xlX4siXLXI8SOAeTCYN11KX1LpvmHxlmafV6Cg43T8liG8T71EWxehj7m3HyjHGVHiIOwzlar0bhrPR3UR5zdEzu0XJQaWQtLq*5rgt8goaD3oXuZNv0AgKQQITBzznWl-UN9CVe-Q__";

    String defaultUser3 = "Android_trtc_03";
    String defaultSign3 = "eJxlj1FPgzAURt-5FYRXjZSWOuYbbDg3hEQh0e2lIVBmRQrp7nCw*N-d2BJJvK-n5Hy5R03XdSN5ju-SLKv3Ehh0DTf0B91Axu0fbBqRsxQYUfk-yA*NUJylBXA1QItSihEaOyLnEkQhroYrc1WfiqAgY4iMxF1esmHtUrJPGceZEGesiO0AQ389W77MJFGqC8zw7X1vdzcLan55m2jtJeRxct-6cRC3aakAFmX-vfxwg8j0D7U37bf9CnCVPVkrk4dza15G1ae7SarC7arXDmfFeBJExa*v2baNphSPacvVTtRyEDCyqIUJOp*h-Wi-pFxg9g__";

    int APPID = BuildConfig.APPID;

    int BIZID = BuildConfig.BIZID;

}

// Stand-in for LiTr exception.MediaTransformationException.
package com.linkedin.android.litr.exception;

public abstract class MediaTransformationException extends Exception {
    private String jobId;

    public MediaTransformationException(Throwable cause) { super(cause); }

    public void setJobId(String jobId) { this.jobId = jobId; }

    @Override
    public String toString() { return super.toString() + (jobId != null ? " (job " + jobId + ")" : ""); }
}

// Stand-in for GuideView (com.binioter.guideview), which no registry here serves: thrown when a
// builder that has made its guide is used again.
package com.binioter.guideview;

public class GuideBuildException extends RuntimeException {
    public GuideBuildException(String message) {
        super(message);
    }
}

/*
 * Value type for a topic code tagged with taxonomy and model versions. equals compares all three
 * fields, hashCode mixes them through ActivityHelpers.combineHash, and toString builds a "Topic {
 * ... }" text.
 */
package topics;

import app.helpers.ActivityHelpers;

import util.BlurTypeMapper;

public final class TopicVersionInfo {
    public final long taxonomyVersion;
    public final long modelVersion;
    public final int topicCode;

    public TopicVersionInfo(long taxonomyVersion, long modelVersion, int topicCode) {
        this.taxonomyVersion = taxonomyVersion;
        this.modelVersion = modelVersion;
        this.topicCode = topicCode;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TopicVersionInfo)) {
            return false;
        }
        TopicVersionInfo other = (TopicVersionInfo) o;
        // Equal only when taxonomy version, model version and topic code all match; for example,
        // (1, 2, 10) equals (1, 2, 10) but not (1, 3, 10).
        return taxonomyVersion == other.taxonomyVersion && modelVersion == other.modelVersion
                && topicCode == other.topicCode;
    }

    @Override
    public final int hashCode() {
        int hash = ActivityHelpers.combineHash(Long.hashCode(taxonomyVersion) * 31, 31, modelVersion);
        // Integer.hashCode returns the code itself, which is added to the combined version hash.
        return Integer.hashCode(topicCode) + hash;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("TaxonomyVersion=").append(taxonomyVersion)
                .append(", ModelVersion=").append(modelVersion)
                .append(", TopicCode=");
        return ActivityHelpers.concat("Topic { ", BlurTypeMapper.appendIntAndSuffix(topicCode, " }", builder));
    }
}
